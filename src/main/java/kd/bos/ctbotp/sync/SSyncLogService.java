/*
 * Queries a sync log entity through BusinessDataServiceHelper, with the entity number fixed at
 * construction. The base class reads the source-side table, and TSyncLogService reads the
 * target-side one. Every query goes through getSyncLogsByQFilters, which loads the same column set
 * and wraps each row in a SyncLog.
 */
package kd.bos.ctbotp.sync;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.entity.ctbotp.sync.SyncLog;
import kd.bos.entity.ctbotp.sync.SyncQueryArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 源租户同步日志查询
 */
public class SSyncLogService {

    /**
     * These are the columns loaded for every log: source and target entity, bill, tenant and
     * account, plus id, root job id and unique key.
     */
    private static final String PROPERTIES = "id,sentitykey,sbillid,stenantcode,saccountid,"
            + "tentitykey,tbillid,ttenantcode,taccountid,rootjobid,uniquekey";

    private final String entityNumber;

    protected SSyncLogService(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public static SSyncLogService create() {
        return new SSyncLogService("bos_ctbotp_synclog_s");
    }

    public List<SyncLog> getSSyncLogs(SyncQueryArgs args) {
        return getSyncLogsByQFilters(new QFilter[]{new QFilter("sentitykey", "=", args.getsEntityKey()),
                new QFilter("sbillid", "in", args.getsBillIds())}, Integer.MAX_VALUE);
    }

    /**
     * Logs are keyed by id, and Collectors.toMap throws if two logs carry the same id.
     */
    public Map<Long, SyncLog> getSSyncLogMaps(SyncQueryArgs args) {
        return getSSyncLogs(args).stream().collect(Collectors.toMap(SyncLog::getId, log -> log));
    }

    public List<SyncLog> getSSyncLogByRootJobId(SyncQueryArgs args) {
        return getSyncLogsByQFilters(new QFilter[]{new QFilter("rootjobid", "=", args.getRootJobId())}, Integer.MAX_VALUE);
    }

    public List<SyncLog> getSyncLogsByUniqueKeys(List<String> uniqueKeys) {
        return getSyncLogsByQFilters(new QFilter[]{new QFilter("uniquekey", "in", uniqueKeys)}, Integer.MAX_VALUE);
    }

    public List<SyncLog> getSyncLogsByIds(List<Long> ids) {
        return getSyncLogsByQFilters(new QFilter[]{new QFilter("id", "in", ids)}, Integer.MAX_VALUE);
    }

    /**
     * The limit is applied in memory after loading. Integer.MAX_VALUE keeps everything, and a
     * negative top makes Stream.limit throw.
     */
    public List<SyncLog> getSyncLogsByQFilters(QFilter[] qFilters, int top) {
        return Arrays.stream(BusinessDataServiceHelper.load(entityNumber, PROPERTIES, qFilters))
                .limit(top).map(SyncLog::new).collect(Collectors.toList());
    }
}
