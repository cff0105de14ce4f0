/*
 * Records an operation's key, name and type for push arguments; the fields have only setters here.
 */
package kd.bos.entity.ctbotp.runtime;

public class CtOpInfo {

    private String opKey;
    private String opName;
    private String opType;

    public void setOpKey(String opKey) {
        this.opKey = opKey;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }
}
