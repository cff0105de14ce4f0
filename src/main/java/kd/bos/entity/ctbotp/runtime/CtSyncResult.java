/*
 * Holds the target bill ids of a sync result; it is null until set.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.List;

public class CtSyncResult {

    private List<Long> tBillIds;

    public List<Long> gettBillIds() {
        return tBillIds;
    }

    public void settBillIds(List<Long> tBillIds) {
        this.tBillIds = tBillIds;
    }
}
