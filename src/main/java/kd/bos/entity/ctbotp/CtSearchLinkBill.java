/*
 * Groups the parameters of a cross-tenant linked-bill search: a source and a target entity number,
 * plus six maps keyed by Long that give bill ids and tenant and account codes. All fields start
 * null. The setters keep the caller's map objects, so later changes to those maps show through the
 * getters.
 */
package kd.bos.entity.ctbotp;

import java.util.Map;

public class CtSearchLinkBill {

    private String srcEntityNumber;
    private String tarEntityNumber;
    /**
     * Two maps hold Long-to-Long bill ids, one for the source entity and one for the target
     * entity.
     */
    private Map<Long, Long> srcBillIds;
    private Map<Long, Long> tarBillIds;
    /**
     * The four string maps hold tenant codes and account ids, two for the source side and two for
     * the target side.
     */
    private Map<Long, String> sTenantCodes;
    private Map<Long, String> sAccountId;
    private Map<Long, String> tTenantCode;
    private Map<Long, String> tAccountId;

    public String getSrcEntityNumber() {
        return srcEntityNumber;
    }

    public void setSrcEntityNumber(String srcEntityNumber) {
        this.srcEntityNumber = srcEntityNumber;
    }

    public String getTarEntityNumber() {
        return tarEntityNumber;
    }

    public void setTarEntityNumber(String tarEntityNumber) {
        this.tarEntityNumber = tarEntityNumber;
    }

    public Map<Long, Long> getSrcBillIds() {
        return srcBillIds;
    }

    public void setSrcBillIds(Map<Long, Long> srcBillIds) {
        this.srcBillIds = srcBillIds;
    }

    public Map<Long, Long> getTarBillIds() {
        return tarBillIds;
    }

    public void setTarBillIds(Map<Long, Long> tarBillIds) {
        this.tarBillIds = tarBillIds;
    }

    public Map<Long, String> getsTenantCodes() {
        return sTenantCodes;
    }

    public void setsTenantCodes(Map<Long, String> sTenantCodes) {
        this.sTenantCodes = sTenantCodes;
    }

    public Map<Long, String> getsAccountId() {
        return sAccountId;
    }

    public void setsAccountId(Map<Long, String> sAccountId) {
        this.sAccountId = sAccountId;
    }

    public Map<Long, String> gettTenantCode() {
        return tTenantCode;
    }

    public void settTenantCode(Map<Long, String> tTenantCode) {
        this.tTenantCode = tTenantCode;
    }

    public Map<Long, String> gettAccountId() {
        return tAccountId;
    }

    public void settAccountId(Map<Long, String> tAccountId) {
        this.tAccountId = tAccountId;
    }
}
