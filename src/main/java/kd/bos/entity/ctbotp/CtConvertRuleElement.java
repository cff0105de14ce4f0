/*
 * Carries one conversion rule's id, its route, and its enabled and default flags; both flags start
 * false.
 */
package kd.bos.entity.ctbotp;

public class CtConvertRuleElement {

    private String id;
    /**
     * CtConvertDataService reads getPath without a null check, so a rule read from metadata needs
     * a path.
     */
    private CtConvertPath path;
    private boolean enabled;
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CtConvertPath getPath() {
        return path;
    }

    public void setPath(CtConvertPath path) {
        this.path = path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
