/*
 * Runs a cross-tenant push. It serializes the push arguments to JSON, dispatches them to the
 * ctPush method of ICtConvertService in the application that owns the source entity, and turns the
 * JSON reply back into a CtConvertOperationResult. It also exposes taking and releasing the
 * source-bill push mutex through ConvertService.
 */
package kd.bos.servicehelper;

import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ctbotp.runtime.CtConvertOperationResult;
import kd.bos.entity.ctbotp.runtime.CtPushArgs;
import kd.bos.service.ServiceFactory;
import kd.bos.service.botp.ConvertService;
import kd.bos.service.ctbotp.ICtConvertService;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CtConvertServiceHelper {

    public static CtConvertOperationResult ctPush(CtPushArgs args) {
        String argsJson = SerializationUtils.toJsonString(args);

        // 源实体动态对象类型
        MainEntityType dt = EntityMetadataCache.getDataEntityType(args.getSourceEntityNumber());
        // The target app comes from the source entity's metadata, so getSourceEntityNumber must
        // name an entity that EntityMetadataCache knows; the service is addressed by the
        // interface's simple name.
        String resultStr = (String) DispatchServiceHelper.invokeBOSService(
                dt.getAppId(),
                ICtConvertService.class.getSimpleName(),
                "ctPush",
                new Object[]{argsJson});

        return SerializationUtils.fromJsonString(resultStr,CtConvertOperationResult.class);
    }

    /**
     * isStrict is passed straight to ConvertService; this pairs with releasePushMutex, which takes
     * the same entity number and bill ids.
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
