// Stand-in for the host platform's data row: an entity number and its values.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

public class DynamicObject {

    private final String entityNumber;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public long getLong(String key) {
        Object value = values.get(key);
        return value == null ? 0L : Long.parseLong(String.valueOf(value));
    }
}
