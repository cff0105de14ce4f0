/*
 * Describes one table in a cross-tenant flow by tenant, account and main entity key, the same
 * parts CtBFRowId uses minus the bill id, together with a display name. All four fields start
 * null.
 */
package kd.bos.entity.ctbotp.apiresponse;

public class CtTableInfoRes {

    private String tenantId;
    private String accountId;
    private String mainEntityKey;
    private String name;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMainEntityKey() {
        return mainEntityKey;
    }

    public void setMainEntityKey(String mainEntityKey) {
        this.mainEntityKey = mainEntityKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
