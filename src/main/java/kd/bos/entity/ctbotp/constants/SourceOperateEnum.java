/*
 * Lists source-operation values; getValue returns the lower-case string stored with each constant.
 */
package kd.bos.entity.ctbotp.constants;

public enum SourceOperateEnum {
    OPERATE("operate");

    private final String value;

    SourceOperateEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
