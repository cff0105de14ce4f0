// Stand-in for the host platform's convert service interface: the push lock only.
package kd.bos.service.botp;

import java.util.Map;
import java.util.Set;

public interface ConvertService {

    Map<String, Map<String, Object>> requirePushMutex(String entityNumber, Set<String> billIds, boolean isStrict);

    Map<String, Boolean> releasePushMutex(String entityNumber, Set<String> billIds);
}
