/*
 * Tests the push operation from list and bill views, plus tracking down and up across tenants.
 * Each test logs into a source tenant, registers entities whose names carry a per-test prefix so
 * that stored data does not collide, saves a route rule and clicks CtPush. Without direct
 * parameters the push opens a modal selection form. With a target tenant and hidepushform it
 * converts at once and reports through a page-cache entry. Later steps switch the login to the
 * target tenant to read the bills the push created.
 */
package kd.bos.form.operate;

import static kd.bos.CtTestData.click;
import static kd.bos.CtTestData.entity;
import static kd.bos.CtTestData.login;
import static kd.bos.CtTestData.rule;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.bill.BillView;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.entity.ctbotp.runtime.CtConvertOpParameter;
import kd.bos.entity.ctbotp.runtime.CtConvertOperationResult;
import kd.bos.entity.ctbotp.runtime.CtPushArgs;
import kd.bos.entity.datamodel.BillModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.form.IPageCache;
import kd.bos.form.ShowType;
import kd.bos.list.ListShowParameter;
import kd.bos.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

class CtPushTest {

    /**
     * Builds a list view whose selection holds one row per given id; with no ids the selection is
     * empty.
     */
    private static ListView list(Long... ids) {
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        Arrays.stream(ids).forEach(id -> rows.add(new ListSelectedRow(id)));
        return new ListView(new ListShowParameter(), rows);
    }

    /**
     * Parameters for a push straight to the given tenant and target bill, with the intermediate
     * push form hidden.
     */
    private static Map<String, Object> direct(String tTenant, String targetBill) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("ttenantcode", tTenant);
        parameter.put("taccountid", "acct");
        parameter.put("hidepushform", true);
        parameter.put("targetbill", targetBill);
        return parameter;
    }

    /**
     * The push leaves its result as JSON in the view's page cache under this key, and this reads
     * it back.
     */
    private static CtConvertOperationResult report(FormView view) {
        String json = view.getService(IPageCache.class).get("CtConvertOperationResult");
        return SerializationUtils.fromJsonString(json, CtConvertOperationResult.class);
    }

    @Test
    void pushFormShowsTheSelectedBills() {
        login("pf_a", "acct");
        BillEntityType source = entity("pf_src");
        // Only the route is set up; no target entity is registered, because this case stops at the
        // selection form.
        rule(new CtConvertPath("pf_a", "acct", "pf_src", "pf_b", "acct", "pf_tgt"), true);
        // An empty parameter map carries no target tenant, so the push shows the selection form
        // instead of converting.
        ListView listView = click(new CtPush(), "pf_src", list(1L, 2L), new HashMap<>());
        FormShowParameter form = listView.getShownForms().get(0);
        assertEquals("ctbotp_convertop", form.getFormId());
        assertEquals(ShowType.Modal, form.getOpenStyle().getShowType());
        // The operation parameter travels as a JSON string in the opparam custom param and must
        // list both selected rows.
        CtConvertOpParameter param = SerializationUtils.fromJsonString((String) form.getCustomParams().get("opparam"), CtConvertOpParameter.class);
        assertEquals("pf_src", param.getEntityNumber());
        assertEquals(2, param.getSelectedRows().size());
        assertTrue(form.getCustomParams().get("opinfo").toString().contains("push"));

        // A bill model with key 7 stands for a saved bill, so the bill's own key and bill number
        // become its single selected row.
        BillModel model = new BillModel(source, "7");
        model.setValue("billno", "NO-7");
        BillView billView = click(new CtPush(), "pf_src", new BillView(model), new HashMap<>());
        param = SerializationUtils.fromJsonString((String) billView.getShownForms().get(0).getCustomParams().get("opparam"), CtConvertOpParameter.class);
        assertEquals(7L, param.getSelectedRows().get(0).getPrimaryKeyValue());
        assertEquals("NO-7", param.getSelectedRows().get(0).getBillNo());
        // From a bill view the strict flag arrives as the string false, not a boolean.
        assertEquals("false", param.getCustomParams().get("ctbotp_isstrict"));
    }

    @Test
    void directPushReportsEachBillAndTracksDown() {
        login("dp_a", "acct");
        BillEntityType source = entity("dp_src");
        entity("dp_tgt");
        rule(new CtConvertPath("dp_a", "acct", "dp_src", "dp_b", "acct", "dp_tgt"), true);
        // With direct parameters both list rows are converted at once, and a report form opens
        // instead of the selection form.
        ListView listView = click(new CtPush(), "dp_src", list(11L, 12L), direct("dp_b", "dp_tgt"));
        FormShowParameter form = listView.getShownForms().get(0);
        assertEquals("ctbotp_convertreport", form.getFormId());
        // The report form finds its results through the list view's page id, the same page whose
        // cache report reads.
        assertEquals(listView.getPageId(), form.getCustomParams().get("ctconvertresultpageid"));
        assertEquals("dp_tgt", form.getCustomParams().get("cttargetentitynumber"));
        // One report entry per selected bill, so two here.
        assertEquals(2, report(listView).getReporter().size());

        // Tracking down from source bill 11 in the same tenant finds the one target bill its push
        // created; null parameters are accepted here.
        BillView billView = click(new TenantTrackDown(), "dp_src", new BillView(new BillModel(source, 11L)), null);
        ListShowParameter trackDown = (ListShowParameter) billView.getShownForms().get(0);
        assertEquals("bos_ctbotp_trackdown", trackDown.getFormId());
        assertEquals(1, trackDown.getLinkQueryPkIds().size());
        assertEquals("dp_tgt", trackDown.getCustomParams().get("Track_Down_TarEntityNumber"));
    }

    @Test
    void pushRefusals() {
        login("rf_a", "acct");
        BillEntityType source = entity("rf_src");
        entity("rf_off");
        rule(new CtConvertPath("rf_a", "acct", "rf_src", "rf_b", "acct", "rf_tgt"), true);
        rule(new CtConvertPath("rf_a", "acct", "rf_off", "rf_b", "acct", "rf_tgt"), false);
        // Key 0 marks an unsaved bill, so the push is refused with a save-first notification.
        BillView unsaved = click(new CtPush(), "rf_src", new BillView(new BillModel(source, 0L)), direct("rf_b", "rf_tgt"));
        assertEquals(Arrays.asList("请先保存单据。"), unsaved.getNotifications());
        // The only rule for rf_off is disabled, so no enabled route is found even though a rule
        // exists.
        ListView noRoute = click(new CtPush(), "rf_off", list(1L), direct("rf_b", "rf_tgt"));
        assertEquals(Arrays.asList("没有找到正常启用的转换路线。"), noRoute.getNotifications());
        // An empty selection is refused before anything is converted.
        ListView noRows = click(new CtPush(), "rf_src", list(), direct("rf_b", "rf_tgt"));
        assertEquals(Arrays.asList("未选择需要下推的数据"), noRows.getNotifications());
        ListView empty = list();
        // showReport is called directly with an empty result to reach the empty-result message.
        CtPush.showReport(empty, new CtPushArgs(), new CtConvertOperationResult());
        assertEquals(Arrays.asList("下推结果为空"), empty.getNotifications());
        // Each refusal only notifies; none of the four views opened a form.
        assertTrue(unsaved.getShownForms().isEmpty() && noRoute.getShownForms().isEmpty()
                && noRows.getShownForms().isEmpty() && empty.getShownForms().isEmpty());
    }

    @Test
    void reversePushSendsTheUpstreamLinks() {
        login("rv_a", "acct");
        entity("rv_src");
        entity("rv_tgt");
        rule(new CtConvertPath("rv_a", "acct", "rv_src", "rv_b", "acct", "rv_tgt"), true);
        // A second rule runs from the target entity back to the source; the reverse push uses it.
        rule(new CtConvertPath("rv_b", "acct", "rv_tgt", "rv_a", "acct", "rv_src"), true);
        // Pushes source bill 21 forward first so that a link exists.
        click(new CtPush(), "rv_src", list(21L), direct("rv_b", "rv_tgt"));
        login("rv_b", "acct");
        // Under the target tenant, the only rv_tgt bill is the one that push created.
        long targetId = BusinessDataServiceHelper.load("rv_tgt", "id", new QFilter[0])[0].getLong("id");
        Map<String, Object> parameter = direct("rv_a", "rv_src");
        // The reverse sync type makes the push from the target report its upstream link.
        parameter.put("synctype", "reverse");
        ListView listView = click(new CtPush(), "rv_tgt", list(targetId), parameter);
        // The report line reads the target entity and its id, an arrow, then the source entity and
        // bill 21.
        assertEquals(Arrays.asList("rv_tgt " + targetId + " <- rv_src 21"), report(listView).getReporter());
    }

    @Test
    void trackUpListsTheSourceOrTellsThereIsNoLink() {
        login("tu_a", "acct");
        entity("tu_src");
        BillEntityType target = entity("tu_tgt");
        rule(new CtConvertPath("tu_a", "acct", "tu_src", "tu_b", "acct", "tu_tgt"), true);
        // Pushes source bill 31 forward to create the target bill and its link.
        click(new CtPush(), "tu_src", list(31L), direct("tu_b", "tu_tgt"));
        login("tu_b", "acct");
        ListView targets = list(BusinessDataServiceHelper.load("tu_tgt", "id", new QFilter[0])[0].getLong("id"));
        // Tracking up from that target opens the track-up list, with the source entity number and
        // source bill ids as custom params.
        ListShowParameter trackUp = (ListShowParameter) click(new TenantTrackUp(), "tu_tgt", targets, null).getShownForms().get(0);
        assertEquals("bos_ctbotp_trackup", trackUp.getFormId());
        assertEquals("tu_src", trackUp.getCustomParams().get("Track_Up_SrcEntityNumber"));
        assertTrue(trackUp.getCustomParams().get("Track_Up_SrcBillIds").toString().contains("=31"));

        // Bill 999 has no link, so track-up notifies that there is no relation.
        BillView unlinked = click(new TenantTrackUp(), "tu_tgt", new BillView(new BillModel(target, 999L)), null);
        assertEquals(Arrays.asList("没有关联关系。"), unlinked.getNotifications());
    }
}
