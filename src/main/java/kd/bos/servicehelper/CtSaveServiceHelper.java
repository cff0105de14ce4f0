/*
 * Runs a cross-tenant save. It serializes CtSaveArgs to JSON, dispatches it to the ctSave method
 * of ICtSaveService in the application that owns the target entity, and turns the JSON reply back
 * into a CtSaveOperationResult. The mutex methods pass straight through to ConvertService, as in
 * CtConvertServiceHelper.
 */
package kd.bos.servicehelper;

import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ctbotp.runtime.CtSaveArgs;
import kd.bos.entity.ctbotp.runtime.CtSaveOperationResult;
import kd.bos.service.ServiceFactory;
import kd.bos.service.botp.ConvertService;
import kd.bos.service.ctbotp.ICtSaveService;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CtSaveServiceHelper {

    public static CtSaveOperationResult ctSave(CtSaveArgs args) {
        String argsJson = SerializationUtils.toJsonString(args);

        // 目标实体动态对象类型
        MainEntityType dt = EntityMetadataCache.getDataEntityType(args.gettEntityKey());
        // The app id is read from the metadata of args.gettEntityKey(), so the save runs in the
        // target entity's application, while ctPush uses the source entity.
        String resultStr = (String) DispatchServiceHelper.invokeBOSService(
                dt.getAppId(),
                ICtSaveService.class.getSimpleName(),
                "ctSave",
                new Object[]{argsJson});

        return SerializationUtils.fromJsonString(resultStr,CtSaveOperationResult.class);
    }

    /**
     * Lock and release must use the same entity number and bill id set so that ConvertService can
     * match them.
     */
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
