// Stand-in for the host platform's DynamicObject: a record of one entity, holding named values.
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DynamicObject {
    private final String entityName;
    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public DynamicObject set(String property, Object value) {
        values.put(property, value);
        return this;
    }

    public Object get(String property) {
        return values.get(property);
    }

    public DynamicObject getDynamicObject(String property) {
        return (DynamicObject) get(property);
    }

    public Date getDate(String property) {
        return (Date) get(property);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String property) {
        return (DynamicObjectCollection) values.computeIfAbsent(property, p -> new DynamicObjectCollection());
    }

    public String getString(String property) {
        return (String) get(property);
    }

    public long getLong(String property) {
        return (Long) get(property);
    }

    public Object getPkValue() {
        return get("id");
    }

    public EntityType getDataEntityType() {
        return () -> entityName;
    }

    public interface EntityType {
        String getName();
    }
}
