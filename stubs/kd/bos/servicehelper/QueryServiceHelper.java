// Stand-in for the host platform's QueryServiceHelper: asks the in-memory store.
package kd.bos.servicehelper;

import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static boolean exists(String entityName, Object pk) {
        return BusinessDataServiceHelper.load(entityName, "id", new QFilter[]{new QFilter("id", "=", pk)}).length > 0;
    }
}
