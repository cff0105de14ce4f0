/*
 * Turns one sync log into a link between a target bill and its source bill.
 */
package kd.bos.entity.ctbotp.runtime;

import kd.bos.entity.ctbotp.sync.SyncLog;

/**
 * 业务流程中的一条关联：目标单与其源单
 */
public class CtBFRow {

    private CtBFRowId id;
    private CtBFRowId sId;

    /**
     * id comes from the log's t-prefixed fields, and sId comes from its s-prefixed fields.
     */
    public CtBFRow(SyncLog log) {
        this.id = new CtBFRowId(log.gettTenantCode(), log.gettAccountId(), log.gettEntityKey(), log.gettBillId());
        this.sId = new CtBFRowId(log.getsTenantCode(), log.getsAccountId(), log.getsEntityKey(), log.getsBillId());
    }

    public CtBFRowId getId() {
        return id;
    }

    public CtBFRowId getSId() {
        return sId;
    }
}
