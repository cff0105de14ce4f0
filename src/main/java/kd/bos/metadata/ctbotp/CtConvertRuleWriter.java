/*
 * Persists conversion rules to the rule entity and snapshots rules as versions in a separate
 * version entity. It also moves the default flag within a route and deletes rules by id or by
 * route. save writes the route columns next to the whole metadata serialized as JSON; the other
 * writes either go through save or use the reader's filters. Results come back as maps holding a
 * success flag plus an id or a count.
 */
package kd.bos.metadata.ctbotp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.entity.ctbotp.CtConvertRuleElement;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DeleteServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;

/**
 * 保存、删除转换规则及其版本
 */
public class CtConvertRuleWriter {

    /**
     * Version rows live here, keyed by rule id, apart from the rule rows themselves.
     */
    private static final String VER_ENTITY = "bos_ctbotp_convertrulever";

    /**
     * 新规则保存后获得Id，并写回规则
     */
    public static Map<String, Object> save(CtConvertRuleMetadata metadata) {
        CtConvertRuleElement rule = metadata.getRuleElement();
        CtConvertPath path = rule.getPath();
        DynamicObject row = BusinessDataServiceHelper.newDynamicObject(CtConvertRuleReader.ENTITY);
        // An existing id makes this save target that row. A blank id leaves the key to the save,
        // and it is read back into the rule afterwards.
        if (StringUtils.isNotBlank(rule.getId())) {
            row.set("id", rule.getId());
        }
        // The route is copied into its own columns so that the reader's path and source filters
        // can match on it without parsing the JSON.
        row.set("sourcetenant", path.getSourceTenant());
        row.set("sourcedatacenter", path.getSourceDataCenter());
        row.set("sourceentitynumber", path.getSourceEntityNumber());
        row.set("targettenant", path.getTargetTenant());
        row.set("targetdatacenter", path.getTargetDataCenter());
        row.set("targetentitynumber", path.getTargetEntityNumber());
        // Serialized before the save, so for a new rule the stored JSON holds no id; the reader
        // restores the id from the row key when loading.
        row.set("data", SerializationUtils.toJsonString(metadata));
        SaveServiceHelper.save(new DynamicObject[]{row});
        rule.setId(row.getString("id"));
        Map<String, Object> result = new HashMap<>(4);
        result.put("success", true);
        result.put("id", rule.getId());
        return result;
    }

    /**
     * Delegates to save unchanged, so it writes the same row and returns the same result map.
     */
    public static Map<String, Object> syncRuleSave(CtConvertRuleMetadata metadata) {
        return save(metadata);
    }

    public static Long saveRuleVer(String ruleId) {
        DynamicObject ver = BusinessDataServiceHelper.newDynamicObject(VER_ENTITY);
        ver.set("ruleid", ruleId);
        // Snapshots the rule as it is stored, loaded with runtime false so disabled rules can be
        // versioned too; edits the caller has not saved are not captured.
        ver.set("data", SerializationUtils.toJsonString(new CtConvertRuleReader().loadMeta(ruleId, false)));
        SaveServiceHelper.save(new DynamicObject[]{ver});
        // Returns the key that the save assigned to the new version row.
        return ver.getLong("id");
    }

    /**
     * 设为路线的默认规则，同一路线的其他规则取消默认
     */
    public static void saveDefaultStatus(CtConvertRuleMetadata meta) {
        String ruleId = meta.getRuleElement().getId();
        // Loads every rule on the same route, disabled ones included, and re-saves each one: the
        // rule whose id matches becomes default and every other rule loses the flag. Example: with
        // rules A and B on one route, calling this for B saves A with default false and B with
        // default true. A meta without an id leaves the route with no default.
        for (CtConvertRuleMetadata rule : new CtConvertRuleReader().loadMetas(meta.getRuleElement().getPath(), false)) {
            rule.getRuleElement().setDefault(rule.getRuleElement().getId().equals(ruleId));
            save(rule);
        }
    }

    public static Map<String, Object> delete(String[] ruleIds) {
        return deleted(DeleteServiceHelper.delete(CtConvertRuleReader.ENTITY,
                new QFilter[]{new QFilter("id", "in", Arrays.asList(ruleIds))}));
    }

    /**
     * Deletes every rule whose six route columns match the path.
     */
    public static Map<String, Object> delete(CtConvertPath path, boolean existSourceEntity, boolean existTargetEntity) {
        return deleted(DeleteServiceHelper.delete(CtConvertRuleReader.ENTITY,
                new QFilter[]{CtConvertRuleReader.pathFilter(path)}));
    }

    /**
     * success is true only when at least one row was deleted, so deleting an already empty route
     * reports false with count 0.
     */
    private static Map<String, Object> deleted(int count) {
        Map<String, Object> result = new HashMap<>(4);
        result.put("success", count > 0);
        result.put("count", count);
        return result;
    }
}
