/*
 * Copies one sync-log row into an object that describes a link from a source bill to a target
 * bill. Each side is identified by entity key, bill id, tenant code and account id. Fields are set
 * only in the constructor and read through getters whose s or t prefix marks the source or the
 * target side.
 */
package kd.bos.entity.ctbotp.sync;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 同步日志：一条源单到目标单的关联
 */
public class SyncLog {

    /**
     * Primary key of the log row, kept as a primitive long, unlike the boxed bill ids.
     */
    private long id;
    private String sEntityKey;
    private Long sBillId;
    private String sTenantCode;
    private String sAccountId;
    private String tEntityKey;
    private Long tBillId;
    private String tTenantCode;
    private String tAccountId;

    /**
     * Reads each column by its lowercase property name, so these names must match the sync-log
     * entity's properties exactly.
     */
    public SyncLog(DynamicObject row) {
        this.id = row.getLong("id");
        this.sEntityKey = row.getString("sentitykey");
        this.sBillId = row.getLong("sbillid");
        this.sTenantCode = row.getString("stenantcode");
        this.sAccountId = row.getString("saccountid");
        this.tEntityKey = row.getString("tentitykey");
        this.tBillId = row.getLong("tbillid");
        this.tTenantCode = row.getString("ttenantcode");
        this.tAccountId = row.getString("taccountid");
    }

    public long getId() {
        return id;
    }

    public String getsEntityKey() {
        return sEntityKey;
    }

    public Long getsBillId() {
        return sBillId;
    }

    public String getsTenantCode() {
        return sTenantCode;
    }

    public String getsAccountId() {
        return sAccountId;
    }

    public String gettEntityKey() {
        return tEntityKey;
    }

    public Long gettBillId() {
        return tBillId;
    }

    public String gettTenantCode() {
        return tTenantCode;
    }

    public String gettAccountId() {
        return tAccountId;
    }
}
