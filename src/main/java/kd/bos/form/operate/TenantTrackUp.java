/*
 * Traces the selected bills back to the bills they were synced from. getSelectedBillIds collects
 * Long primary keys, either from a list selection or from the open bill. It then loads records of
 * "bos_ctbotp_synclog_t" for the current context on the side chosen by its flag. The rows are
 * turned into per-record maps of bill ids, tenant codes and account ids inside a CtSearchLinkBill.
 * showSourceBillList opens a list in a new main tab limited to those records, or shows a tip when
 * there are none. TenantTrackDown reuses the same lookup with the other flag value.
 */
package kd.bos.form.operate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.bill.IBillView;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ctbotp.CtSearchLinkBill;
import kd.bos.entity.datamodel.IBillModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.ShowType;
import kd.bos.list.IListView;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.util.CollectionUtils;

/**
 * 溯源单据
 */
public class TenantTrackUp extends DefaultDynamicFormOperate implements Serializable {

    private static final String BOS_CTBOTP_BUSINESS = "bos-ctbotp-business";

    private static final long serialVersionUID = -6823672297718780978L;

    /**
     * Custom parameter keys under which the link maps are handed to the list form.
     */
    private static final String TRACKUP_SRCBILLIDS = "Track_Up_SrcBillIds";
    private static final String TRACKUP_SRCENTITYNUMBER = "Track_Up_SrcEntityNumber";
    private static final String TRACKUP_SRCTENANTCODES = "Track_Down_SrcTenantCodes";
    private static final String TRACKUP_SRCACCOUNTIDS = "Track_Down_SrcAccountIds";

    @Override
    protected OperationResult invokeOperation() {
        // true picks the target-side filter, matching tbillid, ttenantcode and taccountid.
        CtSearchLinkBill ctSearchLinkBill = this.getSelectedBillIds(true);
        showSourceBillList(ctSearchLinkBill);
        return null;
    }

    private void showSourceBillList(CtSearchLinkBill ctSearchLinkBill) {
        ListShowParameter listShowParameter = new ListShowParameter();
        listShowParameter.getOpenStyle().setShowType(ShowType.MainNewTabPage);
        listShowParameter.setBillFormId("bos_ctbotp_trackup");
        listShowParameter.getCustomParams().put("bos_call_source_type", "ct_botp_track_up");
        listShowParameter.getCustomParams().put(TRACKUP_SRCBILLIDS, ctSearchLinkBill.getSrcBillIds());
        listShowParameter.getCustomParams().put(TRACKUP_SRCENTITYNUMBER, ctSearchLinkBill.getSrcEntityNumber());
        listShowParameter.getCustomParams().put(TRACKUP_SRCTENANTCODES, ctSearchLinkBill.getsTenantCodes());
        listShowParameter.getCustomParams().put(TRACKUP_SRCACCOUNTIDS, ctSearchLinkBill.getsAccountId());
        // The key set holds sync log record ids, not source bill ids; the source ids are the map's
        // values.
        Set<Long> srcBillIds = ctSearchLinkBill.getSrcBillIds().keySet();
        if (CollectionUtils.isEmpty(srcBillIds)) {
            this.getView().showTipNotification(ResManager.loadKDString("没有关联关系。", "TenantTrackUp_0", BOS_CTBOTP_BUSINESS));
        } else {
            for (Long sourceBillId : srcBillIds) {
                listShowParameter.addLinkQueryPkId(sourceBillId);
            }
            this.getView().showForm(listShowParameter);
        }
    }

    protected CtSearchLinkBill getSelectedBillIds(boolean isTenantTrackUp) {
        // A set, so the same id selected on several rows is searched only once.
        HashSet<Long> billIds = new HashSet<>(8);
        if (this.getView() instanceof IListView) {
            //列表界面
            IListView listView = (IListView) this.getView();
            for (ListSelectedRow row : listView.getSelectedRows()) {
                // Rows whose primary key is not a Long are skipped, so they add no id to the
                // search.
                if (row.getPrimaryKeyValue() instanceof Long) {
                    Long id = (Long) row.getPrimaryKeyValue();
                    if (!billIds.contains(id)) {
                        //单据Id去重
                        billIds.add(id);
                    }
                }
            }
        } else if (this.getView() instanceof IBillView) {
            //表单页面
            IBillView billView = (IBillView) this.getView();
            IBillModel model = (IBillModel) billView.getModel();
            //判断主键是否是长整型
            if (model.getPKValue() instanceof Long) {
                Long id = (Long) model.getPKValue();
                billIds.add(id);
            }
        }
        /*
         * 下面特殊处理 判断租户账套不同
         * 需要选择单据所在租户账套的所有日志 对他进行溯源
         * */
        RequestContext ctx = RequestContext.get();
        String tenantId = ctx.getTenantId();
        String accountId = ctx.getAccountId();
        String entityNumber = null;
        //组装过滤条件
        QFilter filter = null;
        //判断是追溯还是追单
        if (isTenantTrackUp) {
            // 溯源
            entityNumber = "bos_ctbotp_synclog_t";
            filter = new QFilter("tbillid", "in", billIds);
            //选择单据本租户账套对应的同步日志
            filter = filter.and(new QFilter("ttenantcode", "=", tenantId)).and(new QFilter("taccountid", "=", accountId));
        } else {
            //追单
            entityNumber = "bos_ctbotp_synclog_t";
            filter = new QFilter("sbillid", "in", billIds);
            filter = filter.and(new QFilter("stenantcode", "=", tenantId)).and(new QFilter("saccountid", "=", accountId));
        }
        //获取追踪单据中的相关信息
        String properties = "id,sentitykey,tentitykey,sbillid,tbillid," +
                "stenantcode,saccountid,ttenantcode,taccountid";
        // Only the id, entity-key, bill-id, tenant and account columns are loaded.
        DynamicObject[] billLinks = BusinessDataServiceHelper.load(entityNumber, properties, new QFilter[]{filter});
        CtSearchLinkBill ctSearchLinkBill = new CtSearchLinkBill();
        // All six maps are keyed by log record id. So two log records for the same bill give two
        // entries rather than overwriting each other.
        Map<Long, Long> tarBillIds = new HashMap<>(billLinks.length),
                srcBillIds = new HashMap<>(billLinks.length);
        Map<Long, String> sTenantCodes = new HashMap<>(billLinks.length),
                sAccountId = new HashMap<>(billLinks.length),
                tTenantCode = new HashMap<>(billLinks.length),
                tAccountId = new HashMap<>(billLinks.length);
        //遍历取出实体标识等相关信息
        for (DynamicObject billdata : billLinks) {
            // Entity numbers are overwritten on each record, so the last record's values stay.
            // With no records they are never set.
            ctSearchLinkBill.setSrcEntityNumber(billdata.getString("sentitykey"));
            ctSearchLinkBill.setTarEntityNumber(billdata.getString("tentitykey"));
            tarBillIds.put(billdata.getLong("id"), billdata.getLong("tbillid"));
            srcBillIds.put(billdata.getLong("id"), billdata.getLong("sbillid"));
            sTenantCodes.put(billdata.getLong("id"), billdata.getString("stenantcode"));
            sAccountId.put(billdata.getLong("id"), billdata.getString("saccountid"));
            tTenantCode.put(billdata.getLong("id"), billdata.getString("ttenantcode"));
            tAccountId.put(billdata.getLong("id"), billdata.getString("taccountid"));
        }
        // The maps are set even when empty, so callers can read keySet without a null check.
        ctSearchLinkBill.setTarBillIds(tarBillIds);
        ctSearchLinkBill.setSrcBillIds(srcBillIds);
        ctSearchLinkBill.setsTenantCodes(sTenantCodes);
        ctSearchLinkBill.setsAccountId(sAccountId);
        ctSearchLinkBill.settTenantCode(tTenantCode);
        ctSearchLinkBill.settAccountId(tAccountId);

        return ctSearchLinkBill;
    }

}
