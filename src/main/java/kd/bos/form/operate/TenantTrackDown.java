/*
 * Finds where the selected bills were synced to and lists those links. It reuses the inherited
 * getSelectedBillIds with false, which reads sync log records in which the selected bills are the
 * source in the current tenant and account. The link maps go to a list form opened in a new main
 * tab, limited to the records found. If no record is found, it shows a tip instead of a form.
 */
package kd.bos.form.operate;

import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ctbotp.CtSearchLinkBill;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.util.CollectionUtils;

/**
 * 追单
 */
public class TenantTrackDown extends TenantTrackUp {

    private static final String BOS_CTBOTP_BUSINESS = "bos-ctbotp-business";

    private static final long serialVersionUID = 3667451952797475596L;

    /**
     * Custom parameter keys under which the link maps are handed to the list form.
     */
    private static final String TRACKDOWN_TARBILLIDS = "Track_Down_TarBillIds";
    private static final String TRACKDOWN_TARENTITYNUMBER = "Track_Down_TarEntityNumber";
    private static final String TRACKDOWN_TARTENANTCODES = "Track_Down_TarTenantCodes";
    private static final String TRACKDOWN_TARACCOUNTIDS = "Track_Down_TarAccountIds";

    @Override
    protected OperationResult invokeOperation() {
        // false picks the source-side filter, matching sbillid, stenantcode and saccountid.
        CtSearchLinkBill ctSearchLinkBill = this.getSelectedBillIds(false);
        showTargetBillList(ctSearchLinkBill);
        return null;
    }

    private void showTargetBillList(CtSearchLinkBill ctSearchLinkBill) {
        ListShowParameter listShowParameter = new ListShowParameter();
        listShowParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        listShowParameter.setBillFormId("bos_ctbotp_trackdown");
        listShowParameter.getCustomParams().put("bos_call_source_type", "bos_ctbotp_trackdown");
        // Every map passed here is keyed by sync log record id.
        listShowParameter.getCustomParams().put(TRACKDOWN_TARBILLIDS, ctSearchLinkBill.getTarBillIds());
        listShowParameter.getCustomParams().put(TRACKDOWN_TARENTITYNUMBER, ctSearchLinkBill.getTarEntityNumber());
        listShowParameter.getCustomParams().put(TRACKDOWN_TARTENANTCODES, ctSearchLinkBill.gettTenantCode());
        listShowParameter.getCustomParams().put(TRACKDOWN_TARACCOUNTIDS, ctSearchLinkBill.gettAccountId());
        // The key set holds sync log record ids, so the list is limited to those records, one per
        // link found.
        Set<Long> tarBillIds = ctSearchLinkBill.getTarBillIds().keySet();
        // With no links the list form is not opened at all.
        if (CollectionUtils.isEmpty(tarBillIds)) {
            this.getView().showTipNotification(ResManager.loadKDString("没有关联关系。", "TenantTrackUp_0", BOS_CTBOTP_BUSINESS));
        } else {
            for (Long targetBillId : tarBillIds) {
                listShowParameter.addLinkQueryPkId(targetBillId);
            }
            this.getView().showForm(listShowParameter);
        }
    }


}
