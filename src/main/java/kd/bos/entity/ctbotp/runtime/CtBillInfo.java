/*
 * Holds a single source bill id, which is null until set.
 */
package kd.bos.entity.ctbotp.runtime;

public class CtBillInfo {

    private Long sBillId;

    public Long getsBillId() {
        return sBillId;
    }

    public void setsBillId(Long sBillId) {
        this.sBillId = sBillId;
    }
}
