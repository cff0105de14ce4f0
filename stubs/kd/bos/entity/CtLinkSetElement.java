// Stand-in for the host platform's cross-tenant link set of an entity.
package kd.bos.entity;

import kd.bos.entity.botp.runtime.TableDefine;

public class CtLinkSetElement {

    private final String entityNumber;
    private final TableDefine mainTable;

    public CtLinkSetElement(String entityNumber, TableDefine mainTable) {
        this.entityNumber = entityNumber;
        this.mainTable = mainTable;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public TableDefine getMainTable() {
        return mainTable;
    }
}
