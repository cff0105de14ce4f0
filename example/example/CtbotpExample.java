/*
 * Runs the cross-tenant flow end to end from a console. It sets the request context to tenant_a,
 * registers two bill entities and saves one enabled conversion rule from demo_order in
 * tenant_a/acct_a to demo_receipt in tenant_b/acct_b. It then drives four operate plug-ins through
 * click in a fixed order: a push with the form, a direct push, a track-down from order 1001, and,
 * after switching to tenant_b, a track-up from the first receipt found there. Both pushes share
 * one mutable parameter map.
 */
package example;

import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.BillView;
import kd.bos.context.RequestContext;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.entity.ctbotp.CtConvertRuleElement;
import kd.bos.entity.datamodel.BillModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.form.FormView;
import kd.bos.form.IPageCache;
import kd.bos.form.operate.CtPush;
import kd.bos.form.operate.DefaultDynamicFormOperate;
import kd.bos.form.operate.TenantTrackDown;
import kd.bos.form.operate.TenantTrackUp;
import kd.bos.list.ListShowParameter;
import kd.bos.list.ListView;
import kd.bos.metadata.ctbotp.CtConvertRuleMetadata;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.CtConvertMetaServiceHelper;

/**
 * Does the host's part: context, entities, one rule, then a click on each operate plug-in.
 */
public class CtbotpExample {

    public static void main(String[] args) {
        // The context is set before anything else, so registration, saving and the first three
        // clicks all run as tenant_a.
        RequestContext.set(new RequestContext("tenant_a", "tenant_a", "acct_a"));
        BillEntityType order = new BillEntityType("demo_order", "demo", "销售订单", "billno");
        EntityMetadataCache.register(order);
        BillEntityType receipt = new BillEntityType("demo_receipt", "demo", "采购收货单", "billno");
        EntityMetadataCache.register(receipt);
        CtConvertRuleElement rule = new CtConvertRuleElement();
        rule.setPath(new CtConvertPath("tenant_a", "acct_a", "demo_order", "tenant_b", "acct_b", "demo_receipt"));
        rule.setEnabled(true);
        CtConvertRuleMetadata meta = new CtConvertRuleMetadata();
        meta.setRuleElement(rule);
        System.out.println("saved rule: " + CtConvertMetaServiceHelper.save(meta));

        // Both pushes act on the same two selected bill ids, 1001 and 1002.
        ListSelectedRowCollection rows = new ListSelectedRowCollection();
        rows.add(new ListSelectedRow(1001L));
        rows.add(new ListSelectedRow(1002L));
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("ttenantcode", "tenant_b");
        parameter.put("taccountid", "acct_b");
        System.out.println("== CtPush with the push form");
        click(new CtPush(), "demo_order", new ListView(new ListShowParameter(), rows), parameter);

        // The map from the first push is changed in place, so the direct push sees the target
        // tenant and account plus these two entries.
        parameter.put("hidepushform", true);
        parameter.put("targetbill", "demo_receipt");
        System.out.println("== CtPush direct push");
        // The view is kept in a variable so that its page cache can be read after the click.
        ListView listView = new ListView(new ListShowParameter(), rows);
        click(new CtPush(), "demo_order", listView, parameter);
        System.out.println("[report] " + listView.getService(IPageCache.class).get("CtConvertOperationResult"));

        System.out.println("== TenantTrackDown on demo_order 1001");
        // Track-down gets a single-bill view and no parameter map.
        click(new TenantTrackDown(), "demo_order", new BillView(new BillModel(order, 1001L)), null);

        // Switching the context to tenant_b makes the following load and the track-up run in the
        // target tenant. The load takes the first demo_receipt returned, so at least one must
        // exist.
        RequestContext.set(new RequestContext("tenant_b", "tenant_b", "acct_b"));
        long receiptId = BusinessDataServiceHelper.load("demo_receipt", "id", new QFilter[0])[0].getLong("id");
        System.out.println("== TenantTrackUp in tenant_b on demo_receipt " + receiptId);
        click(new TenantTrackUp(), "demo_receipt", new BillView(new BillModel(receipt, receiptId)), null);
    }

    /**
     * Fills the init map and calls initialize before execute. The operate key and type are the
     * class's simple name in lower case, so CtPush gives ctpush and TenantTrackUp gives
     * tenanttrackup.
     */
    private static void click(DefaultDynamicFormOperate operate, String entityId, FormView view, Map<String, Object> parameter) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("entityId", entityId);
        parameters.put("operateKey", operate.getClass().getSimpleName().toLowerCase());
        parameters.put("operateName", operate.getClass().getSimpleName());
        parameters.put("type", operate.getClass().getSimpleName().toLowerCase());
        parameters.put("view", view);
        parameters.put("parameter", parameter);
        operate.initialize(parameters);
        operate.execute();
    }
}
