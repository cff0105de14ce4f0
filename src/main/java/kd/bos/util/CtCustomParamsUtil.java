/*
 * Reads boolean switches from the platform's cached custom parameters, limited to the keys
 * registered with defaults in the static block. The single-key lookup loads the whole set on each
 * call and falls back to the registered default when loading fails.
 */
package kd.bos.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.param.CustomParam;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.param.impl.ParameterReaderServiceImpl;

public class CtCustomParamsUtil {

    private static final Log log = LogFactory.getLog(CtCustomParamsUtil.class);

    public static final String KEY_CTBOTP_ENABLE_ORG = "KEY_CTBOTP_ENABLE_ORG";
    public static final String KEY_CTBOTP_LOOK_USE_CUSFORM = "KEY_CTBOTP_LOOK_USE_CUSFORM";
    public static final String KEY_CTBOTP_CHECK_HASBILLLK = "KEY_CTBOTP_CHECK_HASBILLLK";
    public static final String KEY_CHECK_CTBOTPLK = "ischeckctbotplk";

    private static ParameterReaderServiceImpl parameterReaderService = new ParameterReaderServiceImpl();
    /**
     * Registered keys and their default values, stored as strings; the key set is also the search
     * key set, so lookups are limited to these keys.
     */
    private static Map<String, String> properties = new HashMap<>(8);


    static {
        properties.put(KEY_CTBOTP_ENABLE_ORG, String.valueOf(Boolean.FALSE));
        properties.put(KEY_CTBOTP_LOOK_USE_CUSFORM, String.valueOf(Boolean.FALSE));
        properties.put(KEY_CTBOTP_CHECK_HASBILLLK, String.valueOf(Boolean.TRUE));
    }

    /**
     * 获取单个自定义参数，未登记的key返回false
     *
     * @param key 参数key
     * @return Boolean
     */
    public static Boolean getCustomParamsParam(String key) {

        // Unregistered keys, such as KEY_CHECK_CTBOTPLK, yield FALSE without any load.
        if (!properties.containsKey(key)) {
            return Boolean.FALSE;
        }
        Map<String, Boolean> customParamsParams = getCustomParamsParams();
        // If loading failed the map is empty, so the key's default is returned.
        return customParamsParams.getOrDefault(key, Boolean.valueOf(properties.get(key)));
    }

    /**
     * 获取自定义参数
     *
     * @return Map<String, Boolean>
     */
    public static Map<String, Boolean> getCustomParamsParams() {

        Map<String, Boolean> paramsMaps = new HashMap<>(8);
        try {
            CustomParam customParam = new CustomParam();
            customParam.setSearchKeySet(properties.keySet());
            Map<String, String> customParamResult = parameterReaderService.loadCustomParameterFromCache(customParam);
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                // A key absent from the result takes its default string; Boolean.valueOf gives
                // true only for "true" ignoring case, so any other stored value reads as false.
                paramsMaps.put(entry.getKey(), Boolean.valueOf(customParamResult.getOrDefault(entry.getKey(), entry.getValue())));
            }
        } catch (Exception e) {
            // The error is logged and not rethrown, so callers get whatever entries were filled
            // before the failure, possibly none.
            log.error(e);
        }
        return paramsMaps;
    }
}
