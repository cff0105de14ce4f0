/*
 * Holds the six parts of a conversion route: tenant, data center and entity number on the source
 * side, and the same three on the target side.
 */
package kd.bos.entity.ctbotp;

public class CtConvertPath {

    /**
     * CtConvertDataService compares routes by their JSON form, so every field here takes part in
     * deciding whether two rules share a path.
     */
    private String sourceTenant;
    private String sourceDataCenter;
    private String sourceEntityNumber;
    private String targetTenant;
    private String targetDataCenter;
    private String targetEntityNumber;

    /**
     * The no-argument form leaves all six parts null, and the class has no setters.
     */
    public CtConvertPath() {
    }

    public CtConvertPath(String sourceTenant, String sourceDataCenter, String sourceEntityNumber,
                         String targetTenant, String targetDataCenter, String targetEntityNumber) {
        this.sourceTenant = sourceTenant;
        this.sourceDataCenter = sourceDataCenter;
        this.sourceEntityNumber = sourceEntityNumber;
        this.targetTenant = targetTenant;
        this.targetDataCenter = targetDataCenter;
        this.targetEntityNumber = targetEntityNumber;
    }

    public String getSourceTenant() {
        return sourceTenant;
    }

    public String getSourceDataCenter() {
        return sourceDataCenter;
    }

    public String getSourceEntityNumber() {
        return sourceEntityNumber;
    }

    public String getTargetTenant() {
        return targetTenant;
    }

    public String getTargetDataCenter() {
        return targetDataCenter;
    }

    public String getTargetEntityNumber() {
        return targetEntityNumber;
    }
}
