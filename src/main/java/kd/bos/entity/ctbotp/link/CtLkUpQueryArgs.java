/*
 * Carries an upstream link query keyed by the target side: tenant code, account id, entity key and
 * the target bill ids whose sources are wanted.
 */
package kd.bos.entity.ctbotp.link;

import java.util.List;

public class CtLkUpQueryArgs {

    private String tTenantCode;
    private String tAccountId;
    private String tEntityKey;
    /**
     * CtBillLinkService turns this list into an array, so it must be set before the query.
     */
    private List<Long> tBillIds;

    public String gettTenantCode() {
        return tTenantCode;
    }

    public void settTenantCode(String tTenantCode) {
        this.tTenantCode = tTenantCode;
    }

    public String gettAccountId() {
        return tAccountId;
    }

    public void settAccountId(String tAccountId) {
        this.tAccountId = tAccountId;
    }

    public String gettEntityKey() {
        return tEntityKey;
    }

    public void settEntityKey(String tEntityKey) {
        this.tEntityKey = tEntityKey;
    }

    public List<Long> gettBillIds() {
        return tBillIds;
    }

    public void settBillIds(List<Long> tBillIds) {
        this.tBillIds = tBillIds;
    }
}
