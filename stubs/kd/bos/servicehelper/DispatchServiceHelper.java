// Stand-in for the host platform's service dispatch: calls a registered local service by reflection.
package kd.bos.servicehelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import kd.bos.service.ctbotp.CtConvertServiceImpl;
import kd.bos.service.ctbotp.CtSaveServiceImpl;
import kd.bos.service.ctbotp.CtSyncServiceImpl;
import kd.bos.service.ctbotp.ICtConvertService;
import kd.bos.service.ctbotp.ICtSaveService;
import kd.bos.service.ctbotp.ICtSyncService;

public class DispatchServiceHelper {

    private static final Map<String, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(ICtConvertService.class.getSimpleName(), new CtConvertServiceImpl());
        SERVICES.put(ICtSaveService.class.getSimpleName(), new CtSaveServiceImpl());
        SERVICES.put(ICtSyncService.class.getSimpleName(), new CtSyncServiceImpl());
    }

    /**
     * The stub ignores appId, unlike the platform, which routes calls by app; it invokes the first
     * local method matching name and argument count.
     */
    public static Object invokeBOSService(String appId, String serviceName, String methodName, Object... args) {
        Object service = SERVICES.get(serviceName);
        try {
            for (Method method : service.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                    return method.invoke(service, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException(serviceName + "." + methodName);
    }
}
