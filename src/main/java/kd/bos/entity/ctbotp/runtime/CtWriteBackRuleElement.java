/*
 * Holds a write-back rule's id and the number of the entity it targets as plain mutable fields.
 * CtWriteBackRuleWriter serializes the whole object to JSON as a version's data.
 */
package kd.bos.entity.ctbotp.runtime;

public class CtWriteBackRuleElement {

    private String id;
    private String targetEntityNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }

    public void setTargetEntityNumber(String targetEntityNumber) {
        this.targetEntityNumber = targetEntityNumber;
    }
}
