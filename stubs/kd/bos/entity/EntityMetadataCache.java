// Stand-in for the host platform's metadata cache: the host registers entity types.
package kd.bos.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.botp.runtime.TableDefine;

public class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new HashMap<>();
    private static final Map<String, TableDefine> TABLES = new HashMap<>();
    private static long tableSequence = 0L;

    public static void register(MainEntityType type) {
        TYPES.put(type.getName(), type);
    }

    public static MainEntityType getDataEntityType(String number) {
        MainEntityType type = TYPES.get(number);
        if (type == null) {
            throw new IllegalArgumentException("unknown entity: " + number);
        }
        return type;
    }

    public static CtLinkSetElement getCtLinkSet(String number) {
        return new CtLinkSetElement(number, loadTableDefine(number, number));
    }

    public static synchronized TableDefine loadTableDefine(String entityNumber, String entityKey) {
        return TABLES.computeIfAbsent(entityNumber + "." + entityKey,
                k -> new TableDefine(++tableSequence, entityNumber, entityKey));
    }

    public static TableDefine loadTableDefine(Long tableId) {
        return TABLES.values().stream().filter(t -> t.getTableId() == tableId).findFirst().orElse(null);
    }
}
