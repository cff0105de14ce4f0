/*
 * Test fixtures that set the current request context, register bill entity types, and store
 * conversion rules and sync-log links. They also drive a form operation the way a button click
 * would. Tests call login before any step that depends on the current tenant. Rules are saved
 * through the metadata service helper, and links are written straight into whichever log table is
 * named.
 */
package kd.bos;

import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.entity.ctbotp.CtConvertRuleElement;
import kd.bos.form.FormView;
import kd.bos.form.operate.DefaultDynamicFormOperate;
import kd.bos.metadata.ctbotp.CtConvertRuleMetadata;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.CtConvertMetaServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;

/**
 * Data that the tests store for themselves, and the host's click.
 */
public class CtTestData {

    public static void login(String tenant, String account) {
        // Passes the tenant string as both of the first two context arguments.
        RequestContext.set(new RequestContext(tenant, tenant, account));
    }

    public static BillEntityType entity(String number) {
        // The display name is the number plus " name", a value that tests compare against; billno
        // is given as the bill number field.
        BillEntityType type = new BillEntityType(number, "app", number + " name", "billno");
        // Registering makes the type available by number to the operations and helpers that look
        // it up in the metadata cache.
        EntityMetadataCache.register(type);
        return type;
    }

    public static CtConvertRuleMetadata rule(CtConvertPath path, boolean enabled) {
        CtConvertRuleElement element = new CtConvertRuleElement();
        element.setPath(path);
        element.setEnabled(enabled);
        CtConvertRuleMetadata meta = new CtConvertRuleMetadata();
        meta.setRuleElement(element);
        CtConvertMetaServiceHelper.save(meta);
        return meta;
    }

    /**
     * Account ids are fixed to acct on both sides. The root job id is the source entity plus _job,
     * and the unique key is the source entity, an underscore and the source bill id: sl_src with
     * 52 gives sl_src_52, which the sync-log tests query by.
     */
    public static void link(String entity, String sTenant, String sEntity, long sBillId, String tTenant, String tEntity, long tBillId) {
        // The entity argument picks the log table; the tests use separate tables ending in _s and
        // _t.
        DynamicObject row = BusinessDataServiceHelper.newDynamicObject(entity);
        row.set("stenantcode", sTenant);
        row.set("saccountid", "acct");
        row.set("sentitykey", sEntity);
        row.set("sbillid", sBillId);
        row.set("ttenantcode", tTenant);
        row.set("taccountid", "acct");
        row.set("tentitykey", tEntity);
        row.set("tbillid", tBillId);
        row.set("rootjobid", sEntity + "_job");
        row.set("uniquekey", sEntity + "_" + sBillId);
        SaveServiceHelper.save(new DynamicObject[]{row});
    }

    /**
     * Fills the parameter map as a push operation, then initializes and executes the operation.
     * The view collects whatever forms or notifications it produced, and that same view is
     * returned for assertions. The parameter argument is passed through as given and may be null.
     */
    public static <V extends FormView> V click(DefaultDynamicFormOperate operate, String entityId, V view, Map<String, Object> parameter) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("entityId", entityId);
        parameters.put("operateKey", "push");
        parameters.put("operateName", "Push");
        parameters.put("type", "push");
        parameters.put("view", view);
        parameters.put("parameter", parameter);
        operate.initialize(parameters);
        operate.execute();
        return view;
    }
}
