// Stand-in for the host platform's ORM save: a row without id gets the next id of one sequence.
package kd.bos.servicehelper;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class SaveServiceHelper {

    private static long sequence = 100000L;

    public static DynamicObject[] save(DynamicObject[] rows) {
        for (DynamicObject row : rows) {
            if (row.get("id") == null) {
                row.set("id", ++sequence);
            }
            List<DynamicObject> table = BusinessDataServiceHelper.table(row.getEntityNumber());
            table.removeIf(stored -> stored.getString("id").equals(row.getString("id")));
            table.add(row);
        }
        return rows;
    }
}
