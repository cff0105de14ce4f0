/*
 * Plain holder for a bill's four-part identity. It defines no equals or hashCode, so
 * CtBusinessFlowDataService compares bills through a joined string of these parts instead of the
 * objects.
 */
package kd.bos.entity.ctbotp.runtime;

/**
 * 业务流程中一张单据的标识：租户、账套、主实体、单据Id
 */
public class CtBFRowId {

    private String tenantId;
    private String accountId;
    private String mainEntityKey;
    private Long billId;

    public CtBFRowId() {
    }

    public CtBFRowId(String tenantId, String accountId, String mainEntityKey, Long billId) {
        this.tenantId = tenantId;
        this.accountId = accountId;
        this.mainEntityKey = mainEntityKey;
        this.billId = billId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getMainEntityKey() {
        return mainEntityKey;
    }

    public Long getBillId() {
        return billId;
    }
}
