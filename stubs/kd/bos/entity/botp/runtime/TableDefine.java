// Stand-in for the host platform's table definition.
package kd.bos.entity.botp.runtime;

public class TableDefine {

    private final long tableId;
    private final String entityNumber;
    private final String entityKey;

    public TableDefine(long tableId, String entityNumber, String entityKey) {
        this.tableId = tableId;
        this.entityNumber = entityNumber;
        this.entityKey = entityKey;
    }

    public long getTableId() {
        return tableId;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public String getEntityKey() {
        return entityKey;
    }
}
