package kd.bos.entity.ctbotp.apiresponse;

/**
 * 追单结果：与溯源结果同样的关联行与表信息
 */
public class CtBillLkDownRes extends CtBillLkUpRes {
}
