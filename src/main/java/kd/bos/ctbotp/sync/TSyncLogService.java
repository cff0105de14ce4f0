/*
 * Points the same queries at the target-side sync log entity instead of the source one.
 */
package kd.bos.ctbotp.sync;

/**
 * 目标租户同步日志查询，与源租户同样的查询
 */
public class TSyncLogService extends SSyncLogService {

    protected TSyncLogService() {
        super("bos_ctbotp_synclog_t");
    }

    public static TSyncLogService create() {
        return new TSyncLogService();
    }
}
