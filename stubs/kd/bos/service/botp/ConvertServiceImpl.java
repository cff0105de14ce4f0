// Stand-in for the host platform's push lock: one in-memory lock per (entity, bill id).
package kd.bos.service.botp;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConvertServiceImpl implements ConvertService {

    private final Set<String> locks = new HashSet<>();

    @Override
    public synchronized Map<String, Map<String, Object>> requirePushMutex(String entityNumber, Set<String> billIds, boolean isStrict) {
        boolean allFree = billIds.stream().noneMatch(id -> locks.contains(entityNumber + "|" + id));
        Map<String, Map<String, Object>> result = new HashMap<>();
        for (String id : billIds) {
            boolean success = (allFree || !isStrict) && locks.add(entityNumber + "|" + id);
            result.put(id, Collections.singletonMap("success", success));
        }
        return result;
    }

    @Override
    public synchronized Map<String, Boolean> releasePushMutex(String entityNumber, Set<String> billIds) {
        Map<String, Boolean> result = new HashMap<>();
        for (String id : billIds) {
            result.put(id, locks.remove(entityNumber + "|" + id));
        }
        return result;
    }
}
