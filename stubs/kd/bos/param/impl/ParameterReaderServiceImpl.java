// Stand-in for the host platform's parameter reader: one in-memory store that the host fills.
package kd.bos.param.impl;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.param.CustomParam;

public class ParameterReaderServiceImpl {

    private static final Map<String, String> STORE = new HashMap<>();

    public static void storeCustomParameter(String key, String value) {
        STORE.put(key, value);
    }

    public Map<String, String> loadCustomParameterFromCache(CustomParam customParam) {
        Map<String, String> result = new HashMap<>();
        for (String key : customParam.getSearchKeySet()) {
            if (STORE.containsKey(key)) {
                result.put(key, STORE.get(key));
            }
        }
        return result;
    }
}
