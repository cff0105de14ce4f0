/*
 * Carries the criteria for sync-log lookups: a source entity key, a list of source bill ids and a
 * root job id. Callers fill them through plain setters before passing the object to the query
 * helpers.
 */
package kd.bos.entity.ctbotp.sync;

import java.util.List;

public class SyncQueryArgs {

    private String sEntityKey;
    private List<Long> sBillIds;
    private String rootJobId;

    public String getsEntityKey() {
        return sEntityKey;
    }

    public void setsEntityKey(String sEntityKey) {
        this.sEntityKey = sEntityKey;
    }

    public List<Long> getsBillIds() {
        return sBillIds;
    }

    public void setsBillIds(List<Long> sBillIds) {
        this.sBillIds = sBillIds;
    }

    public String getRootJobId() {
        return rootJobId;
    }

    public void setRootJobId(String rootJobId) {
        this.rootJobId = rootJobId;
    }
}
