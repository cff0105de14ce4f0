/*
 * Its single method, ctSave, takes serialized save arguments and returns a serialized result.
 */
package kd.bos.service.ctbotp;

/**
 * 跨租户服务：参数与结果均为JSON
 */
public interface ICtSaveService {

    String ctSave(String argsJson);
}
