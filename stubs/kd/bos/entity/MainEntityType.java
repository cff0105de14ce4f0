// Stand-in for the host platform's entity metadata.
package kd.bos.entity;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.property.LongProp;

public class MainEntityType {

    private final String name;
    private final String appId;
    private final LocaleString displayName;
    private final boolean longKey;

    public MainEntityType(String name, String appId, String displayName, boolean longKey) {
        this.name = name;
        this.appId = appId;
        this.displayName = new LocaleString(displayName);
        this.longKey = longKey;
    }

    public String getName() {
        return name;
    }

    public String getAppId() {
        return appId;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    public Object getPrimaryKey() {
        return longKey ? new LongProp() : null;
    }
}
