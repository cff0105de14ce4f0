// Stand-in for the remote conversion engine's sync: finds the target bills linked to the source bills.
package kd.bos.service.ctbotp;

import java.util.stream.Collectors;

import kd.bos.ctbotp.sync.SSyncLogService;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.runtime.CtSyncArgs;
import kd.bos.entity.ctbotp.runtime.CtSyncResult;
import kd.bos.entity.ctbotp.sync.SyncLog;

public class CtSyncServiceImpl implements ICtSyncService {

    @Override
    public String ctSync(String argsJson) {
        CtSyncArgs args = SerializationUtils.fromJsonString(argsJson, CtSyncArgs.class);
        CtSyncResult result = new CtSyncResult();
        result.settBillIds(SSyncLogService.create().getSSyncLogs(args).stream().map(SyncLog::gettBillId).collect(Collectors.toList()));
        return SerializationUtils.toJsonString(result);
    }
}
