/*
 * Pairs the identity of a source bill with that of its target bill.
 */
package kd.bos.entity.ctbotp.link;

import kd.bos.entity.ctbotp.runtime.CtBFRowId;

/**
 * 一条跨租户单据关联：源单与目标单
 */
public class CtBillLk {

    private CtBFRowId sBill;
    private CtBFRowId tBill;

    public CtBillLk() {
    }

    /**
     * CtBillLinkService fills this from a CtBFRow's sId and id.
     */
    public CtBillLk(CtBFRowId sBill, CtBFRowId tBill) {
        this.sBill = sBill;
        this.tBill = tBill;
    }

    public CtBFRowId getsBill() {
        return sBill;
    }

    public CtBFRowId gettBill() {
        return tBill;
    }
}
