// Stand-in for the host platform's BusinessDataServiceHelper: an in-memory store of records.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final List<DynamicObject> STORE = new ArrayList<>();

    public static void save(DynamicObject record) {
        STORE.add(record);
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        // selectProperties is ignored, so whole stored records come back, where the platform loads
        // only the listed fields.
        return STORE.stream().filter(r -> r.getDataEntityType().getName().equals(entityName))
                .filter(r -> Arrays.stream(filters).allMatch(f -> f.test(r))).toArray(DynamicObject[]::new);
    }
}
