// Stand-in for the host platform's bill data model: one bill's key and field values.
package kd.bos.entity.datamodel;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.MainEntityType;

public class BillModel implements IBillModel {

    private final MainEntityType dataEntityType;
    private final Object pkValue;
    private final Map<String, Object> values = new HashMap<>();

    public BillModel(MainEntityType dataEntityType, Object pkValue) {
        this.dataEntityType = dataEntityType;
        this.pkValue = pkValue;
    }

    @Override
    public Object getPKValue() {
        return pkValue;
    }

    @Override
    public MainEntityType getDataEntityType() {
        return dataEntityType;
    }

    @Override
    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
