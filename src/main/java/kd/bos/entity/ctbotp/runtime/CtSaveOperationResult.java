/*
 * Holds a list of bill ids from a save operation; it is null until set.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.List;

public class CtSaveOperationResult {

    private List<Long> billIds;

    public List<Long> getBillIds() {
        return billIds;
    }

    public void setBillIds(List<Long> billIds) {
        this.billIds = billIds;
    }
}
