// Stand-in for the host platform's bill metadata: an entity with a bill-number field.
package kd.bos.entity;

public class BillEntityType extends MainEntityType {

    private final String billNo;

    public BillEntityType(String name, String appId, String displayName, String billNo) {
        super(name, appId, displayName, true);
        this.billNo = billNo;
    }

    public String getBillNo() {
        return billNo;
    }
}
