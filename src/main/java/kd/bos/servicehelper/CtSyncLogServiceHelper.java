/*
 * Reads synchronization logs for cross-tenant conversion, sending each query to a freshly created
 * SSyncLogService or TSyncLogService. Most lookups go to SSyncLogService; getTSyncLogMaps and
 * getTSyncLogsByUniqueKeys use TSyncLogService. The class also exposes release of the source-bill
 * push mutex through ConvertService.
 */
package kd.bos.servicehelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.ctbotp.sync.SSyncLogService;
import kd.bos.ctbotp.sync.TSyncLogService;
import kd.bos.entity.ctbotp.sync.SyncLog;
import kd.bos.entity.ctbotp.sync.SyncQueryArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.service.ServiceFactory;
import kd.bos.service.botp.ConvertService;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CtSyncLogServiceHelper {

    public static List<SyncLog> getSSyncLog(SyncQueryArgs ctLkQueryArgs) {
        return SSyncLogService.create().getSSyncLogs(ctLkQueryArgs);
    }

    /**
     * Runs the same kind of query as getSSyncLog but returns a map keyed by Long instead of a
     * list.
     */
    public static Map<Long, SyncLog> getSSyncLogMaps(SyncQueryArgs ctLkQueryArgs) {
        return SSyncLogService.create().getSSyncLogMaps(ctLkQueryArgs);
    }

    /**
     * Uses TSyncLogService but calls its getSSyncLogMaps method with the given query arguments.
     */
    public static Map<Long, SyncLog> getTSyncLogMaps(SyncQueryArgs ctLkQueryArgs) {
        return TSyncLogService.create().getSSyncLogMaps(ctLkQueryArgs);
    }

    public static List<SyncLog> getSSyncLogByRootJobId(SyncQueryArgs ctLkQueryArgs) {
        return SSyncLogService.create().getSSyncLogByRootJobId(ctLkQueryArgs);
    }

    public static List<SyncLog> getSSyncLogsByUniqueKeys(List<String> uniqueKeys) {
        return SSyncLogService.create().getSyncLogsByUniqueKeys(uniqueKeys);
    }

    public static List<SyncLog> getSSyncLogsByIds(List<Long> ids) {
        return SSyncLogService.create().getSyncLogsByIds(ids);
    }

    /**
     * Queries SSyncLogService only; the filters and top are passed through unchanged.
     */
    public static List<SyncLog> getSyncLogsByQFilters(QFilter[] qFilters,int top) {
        return SSyncLogService.create().getSyncLogsByQFilters(qFilters,top);
    }

    public static List<SyncLog> getTSyncLogsByUniqueKeys(List<String> uniqueKeys) {
        return TSyncLogService.create().getSyncLogsByUniqueKeys(uniqueKeys);
    }

    public static Map<String, Boolean> releasePushMutex(String srcEntityNumber, Set<String> srcBillIds) {
        // 释放源单互斥锁
        ConvertService service = ServiceFactory.getService(ConvertService.class);
        return service.releasePushMutex(srcEntityNumber,srcBillIds);
    }
}
