// Stand-in for the host platform's service factory: serves the one push-lock service.
package kd.bos.service;

import kd.bos.service.botp.ConvertService;
import kd.bos.service.botp.ConvertServiceImpl;

public class ServiceFactory {

    private static final ConvertService CONVERT_SERVICE = new ConvertServiceImpl();

    public static <T> T getService(Class<T> type) {
        return type.cast(CONVERT_SERVICE);
    }
}
