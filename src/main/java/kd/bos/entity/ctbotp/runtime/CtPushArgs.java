/*
 * Extends the common conversion arguments with what a cross-tenant push needs. That covers the
 * target tenant and account, sync type, source operation, rule id and operation info. It also
 * holds flags for rights, auto-save and report building, plus the source-target bill pairs.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.List;

import kd.bos.entity.ctbotp.link.CtBillLk;

public class CtPushArgs extends AbstractCtConvertServiceArgs {

    /**
     * All three boolean flags start false until set.
     */
    private boolean hasRight;
    private boolean autoSave;
    private String tTenantCode;
    private String tAccountId;
    /**
     * syncType and sourceOperate take plain strings; SyncTypeEnum and SourceOperateEnum expose
     * their constants' values as strings through getValue.
     */
    private String syncType;
    private String sourceOperate;
    private String ruleId;
    private boolean buildConvReport;
    private CtOpInfo opInfo;
    /**
     * Each entry pairs a source bill with a target bill, which is the shape CtBillLinkService
     * returns.
     */
    private List<CtBillLk> ctBillLks;

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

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

    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public void setSourceOperate(String sourceOperate) {
        this.sourceOperate = sourceOperate;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public boolean isBuildConvReport() {
        return buildConvReport;
    }

    public void setBuildConvReport(boolean buildConvReport) {
        this.buildConvReport = buildConvReport;
    }

    public void setOpInfo(CtOpInfo opInfo) {
        this.opInfo = opInfo;
    }

    public List<CtBillLk> getCtBillLks() {
        return ctBillLks;
    }

    public void setCtBillLks(List<CtBillLk> ctBillLks) {
        this.ctBillLks = ctBillLks;
    }
}
