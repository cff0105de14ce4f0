/*
 * Carries a link-up answer: the business flow rows found and table information for the bills
 * involved. CtBillLkDownRes extends it without changes, so downward answers have the same shape.
 */
package kd.bos.entity.ctbotp.apiresponse;

import java.util.List;

import kd.bos.entity.ctbotp.runtime.CtBFRow;

public class CtBillLkUpRes {

    private List<CtBFRow> ctBFRowList;
    private List<CtTableInfoRes> ctTableInfos;

    public List<CtBFRow> getCtBFRowList() {
        return ctBFRowList;
    }

    public void setCtBFRowList(List<CtBFRow> ctBFRowList) {
        this.ctBFRowList = ctBFRowList;
    }

    public List<CtTableInfoRes> getCtTableInfos() {
        return ctTableInfos;
    }

    public void setCtTableInfos(List<CtTableInfoRes> ctTableInfos) {
        this.ctTableInfos = ctTableInfos;
    }
}
