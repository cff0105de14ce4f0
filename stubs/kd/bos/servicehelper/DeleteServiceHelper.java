// Stand-in for the host platform's ORM delete.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class DeleteServiceHelper {

    /**
     * Rows come from an in-memory table here rather than the database, and each filter must match.
     */
    public static int delete(String entityNumber, QFilter[] filters) {
        List<DynamicObject> table = BusinessDataServiceHelper.table(entityNumber);
        int size = table.size();
        table.removeIf(row -> Arrays.stream(filters).allMatch(f -> f.matches(row)));
        return size - table.size();
    }
}
