/*
 * Base for cross-tenant conversion arguments. It holds the source and target entity numbers, the
 * selected rows and a string map of custom parameters.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.datamodel.ListSelectedRowCollection;

public abstract class AbstractCtConvertServiceArgs {

    private String sourceEntityNumber;
    private String targetEntityNumber;
    private ListSelectedRowCollection selectedRows;
    /**
     * Starts as an empty map, so addCustomParam works without setup. getCustomParams returns this
     * same live map.
     */
    private Map<String, String> customParams = new HashMap<>();

    public String getSourceEntityNumber() {
        return sourceEntityNumber;
    }

    public void setSourceEntityNumber(String sourceEntityNumber) {
        this.sourceEntityNumber = sourceEntityNumber;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }

    public void setTargetEntityNumber(String targetEntityNumber) {
        this.targetEntityNumber = targetEntityNumber;
    }

    public ListSelectedRowCollection getSelectedRows() {
        return selectedRows;
    }

    public void setSelectedRows(ListSelectedRowCollection selectedRows) {
        this.selectedRows = selectedRows;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    /**
     * Adding a key that already exists replaces its value.
     */
    public void addCustomParam(String key, String value) {
        customParams.put(key, value);
    }
}
