// Stand-in for the host platform's ORM reads: rows live in memory, one list per entity number.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    static final Map<String, List<DynamicObject>> TABLES = new HashMap<>();

    static List<DynamicObject> table(String entityNumber) {
        return TABLES.computeIfAbsent(entityNumber, k -> new ArrayList<>());
    }

    public static DynamicObject newDynamicObject(String entityNumber) {
        return new DynamicObject(entityNumber);
    }

    /**
     * Ignores properties and returns whole rows; the platform loads only the listed fields.
     */
    public static DynamicObject[] load(String entityNumber, String properties, QFilter[] filters) {
        return table(entityNumber).stream()
                .filter(row -> Arrays.stream(filters).allMatch(f -> f.matches(row)))
                .toArray(DynamicObject[]::new);
    }
}
