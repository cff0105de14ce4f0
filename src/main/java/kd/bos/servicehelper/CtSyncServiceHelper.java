/*
 * Runs a cross-tenant sync. It serializes CtSyncArgs to JSON, dispatches it to the ctSync method
 * of ICtSyncService, and turns the JSON reply back into a CtSyncResult. The push mutex methods
 * delegate to ConvertService.
 */
package kd.bos.servicehelper;

import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.runtime.CtSyncArgs;
import kd.bos.entity.ctbotp.runtime.CtSyncResult;
import kd.bos.service.ServiceFactory;
import kd.bos.service.botp.ConvertService;
import kd.bos.service.ctbotp.ICtSyncService;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CtSyncServiceHelper {

    public static CtSyncResult ctSync(CtSyncArgs args) {
        String argsJson = SerializationUtils.toJsonString(args);
        // Unlike push and save, this call always goes to the fixed application "bos" rather than
        // to one looked up from entity metadata.
        String resultStr = (String) DispatchServiceHelper.invokeBOSService(
                "bos",
                ICtSyncService.class.getSimpleName(),
                "ctSync",
                new Object[]{argsJson});
        return SerializationUtils.fromJsonString(resultStr,CtSyncResult.class);
    }

    public static Map<String, Map<String, Object>> requirePushMutex(String srcEntityNumber, Set<String> srcBillIds, boolean isStrict) {
        // 提供源单互斥锁
        ConvertService service = ServiceFactory.getService(ConvertService.class);
        return service.requirePushMutex(srcEntityNumber,srcBillIds,isStrict);
    }

    public static Map<String, Boolean> releasePushMutex(String srcEntityNumber, Set<String> srcBillIds) {
        // 释放源单互斥锁
        ConvertService service = ServiceFactory.getService(ConvertService.class);
        return service.releasePushMutex(srcEntityNumber,srcBillIds);
    }
}
