/*
 * Names one conversion target by tenant code, account id and entity number. It has no setters, and
 * loadTenantDatas treats two instances with equal JSON as the same target.
 */
package kd.bos.entity.ctbotp;

public class CtTenantData {

    private String tTenantCode;
    private String tAccountId;
    private String tEntityNumber;

    public CtTenantData(String tTenantCode, String tAccountId, String tEntityNumber) {
        this.tTenantCode = tTenantCode;
        this.tAccountId = tAccountId;
        this.tEntityNumber = tEntityNumber;
    }

    public String gettTenantCode() {
        return tTenantCode;
    }

    public String gettAccountId() {
        return tAccountId;
    }

    public String gettEntityNumber() {
        return tEntityNumber;
    }
}
