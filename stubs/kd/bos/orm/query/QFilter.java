// Stand-in for the host platform's query filter: "=" and "in", values compared as text.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;
    private final String cp;
    private final Object value;
    private final List<QFilter> ands = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        ands.add(filter);
        return this;
    }

    /**
     * Every operator but "in" acts as text equality here; the platform supports more operators.
     */
    public boolean matches(DynamicObject row) {
        String actual = String.valueOf(row.get(property));
        boolean match = "in".equals(cp)
                ? ((Collection<?>) value).stream().anyMatch(v -> String.valueOf(v).equals(actual))
                : String.valueOf(value).equals(actual);
        return match && ands.stream().allMatch(f -> f.matches(row));
    }
}
