// Stand-in for the host platform's QFilter: "=" and "in" conditions, all of which a stored record must meet.
package kd.bos.orm.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {
    private final List<Predicate<DynamicObject>> conditions = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        and(property, cp, value);
    }

    public QFilter and(String property, String cp, Object value) {
        conditions.add(record -> holds(record, property, cp, value));
        return this;
    }

    public boolean test(DynamicObject record) {
        return conditions.stream().allMatch(c -> c.test(record));
    }

    // A dotted property holds when any entry row holds; a record-valued one compares by its id.
    private static boolean holds(DynamicObject record, String property, String cp, Object value) {
        int dot = property.indexOf('.');
        if (dot > 0) {
            return record.getDynamicObjectCollection(property.substring(0, dot)).stream()
                    .anyMatch(row -> holds(row, property.substring(dot + 1), cp, value));
        }
        Object actual = record.get(property);
        if (actual instanceof DynamicObject) {
            actual = ((DynamicObject) actual).getPkValue();
        }
        return "in".equals(cp) ? ((Collection<?>) value).contains(actual) : Objects.equals(actual, value);
    }
}
