/*
 * Collects the settings for a cross-tenant conversion operation: app, source entity, selected
 * rows, custom parameters, target tenant and account, default target bill and rule, and the right
 * and rule-selection flags.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.datamodel.ListSelectedRowCollection;

public class CtConvertOpParameter {

    private String appId;
    private String entityNumber;
    private ListSelectedRowCollection selectedRows;
    /**
     * Starts as an empty map, and getCustomParams hands out this same map, so callers add entries
     * to it directly.
     */
    private Map<String, String> customParams = new HashMap<>();
    /**
     * The target tenant and account, the default target bill and rule fields, appId and
     * mustSelectRule have only setters in this class.
     */
    private String tTenantCode;
    private String tAccountId;
    private String defTargetBill;
    private String defRuleId;
    private String defRuleIdPara;
    /**
     * Both flags start false until set.
     */
    private boolean hasRight;
    private boolean mustSelectRule;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(ListSelectedRowCollection selectedRows) {
        this.selectedRows = selectedRows;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public void settTenantCode(String tTenantCode) {
        this.tTenantCode = tTenantCode;
    }

    public void settAccountId(String tAccountId) {
        this.tAccountId = tAccountId;
    }

    public void setDefTargetBill(String defTargetBill) {
        this.defTargetBill = defTargetBill;
    }

    public void setDefRuleId(String defRuleId) {
        this.defRuleId = defRuleId;
    }

    public void setDefRuleIdPara(String defRuleIdPara) {
        this.defRuleIdPara = defRuleIdPara;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public void setMustSelectRule(boolean mustSelectRule) {
        this.mustSelectRule = mustSelectRule;
    }
}
