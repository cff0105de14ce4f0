/*
 * Static facade over cross-tenant conversion rule metadata. Rules are read through
 * CtConvertRuleReader or CtConvertRuleCache, convert paths and tenant data are listed through
 * CtConvertDataService, and rules are written and deleted through CtConvertRuleWriter. Link sets
 * and table definitions come from EntityMetadataCache. Reader and data-service calls create a new
 * instance per call, and the writer and cache calls are static, so the helper holds no state of
 * its own. The metadata methods return CtConvertRuleMetadata, while loadRule and loadRules return
 * CtConvertRuleElement from the cache.
 */
package kd.bos.servicehelper;

import java.util.List;
import java.util.Map;

import kd.bos.ctbotp.CtConvertDataService;
import kd.bos.entity.CtLinkSetElement;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.botp.runtime.TableDefine;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.entity.ctbotp.CtConvertRuleCache;
import kd.bos.entity.ctbotp.CtConvertRuleElement;
import kd.bos.entity.ctbotp.CtTenantData;
import kd.bos.metadata.ctbotp.CtConvertRuleMetadata;
import kd.bos.metadata.ctbotp.CtConvertRuleReader;
import kd.bos.metadata.ctbotp.CtConvertRuleWriter;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class CtConvertMetaServiceHelper {
    public static CtConvertRuleMetadata loadMeta(String id, boolean runtime) {
        CtConvertRuleReader reader = new CtConvertRuleReader();
        return reader.loadMeta(id, runtime);
    }

    /**
     * Loads several rules in one reader call; runtime is passed through as in loadMeta.
     */
    public static List<CtConvertRuleMetadata> batchLoadMeta(String[] ids, boolean runtime) {
        CtConvertRuleReader reader = new CtConvertRuleReader();
        return reader.batchLoadMeta(ids, runtime);
    }

    /**
     * Filters by source and target tenant, data center and entity number; the two-argument
     * overload below filters by entity numbers only.
     */
    public static List<CtConvertRuleMetadata> loadMetas(String sourceTenant, String sourceDataCenter, String sourceEntityNumber,
                                                        String targetTenant, String targetDataCenter, String targetEntityNumber) {
        CtConvertRuleReader reader = new CtConvertRuleReader();
        return reader.loadMetas(sourceTenant, sourceDataCenter, sourceEntityNumber, targetTenant, targetDataCenter, targetEntityNumber);
    }

    public static List<CtConvertRuleMetadata> loadMetas(String sourceEntityNumber, String targetEntityNumber) {
        CtConvertRuleReader reader = new CtConvertRuleReader();
        return reader.loadMetas(sourceEntityNumber, targetEntityNumber);
    }

    /**
     * Reads from CtConvertRuleCache, not from CtConvertRuleReader, and returns the rule element
     * rather than the metadata object.
     */
    public static CtConvertRuleElement loadRule(String ruleId) {
        return CtConvertRuleCache.loadRule(ruleId);
    }

    public static List<CtConvertRuleElement> loadRules(String sourceTenant, String sourceDataCenter, String sourceEntityNumber,
                                                       String targetTenant, String targetDataCenter, String targetEntityNumber) {
        return CtConvertRuleCache.loadRules(sourceTenant, sourceDataCenter, sourceEntityNumber, targetTenant, targetDataCenter, targetEntityNumber);
    }

    /**
     * Builds a fresh CtConvertDataService for each call, despite the local variable name.
     */
    public static List<CtConvertPath> loadAllConvertPaths() {
        CtConvertDataService reader = new CtConvertDataService();
        return reader.loadAllConvertPaths();
    }

    public static List<CtTenantData> loadTenantDatas(String tenantId, String accountId, String entityNumber) {
        CtConvertDataService reader = new CtConvertDataService();
        return reader.loadTenantDatas(tenantId, accountId, entityNumber);
    }

    public static Map<String, Object> save(CtConvertRuleMetadata metadata) {
        return CtConvertRuleWriter.save(metadata);
    }

    /**
     * Sets the sync-save flag on the caller's metadata object before the writer sees it, so the
     * passed object is still flagged after the call.
     */
    public static Map<String, Object> syncRuleSave(CtConvertRuleMetadata metadata) {
        metadata.setSyncRuleSave(true);
        return CtConvertRuleWriter.syncRuleSave(metadata);
    }

    public static Long saveRuleVer(String ruleId) {
        return CtConvertRuleWriter.saveRuleVer(ruleId);
    }

    public static void saveDefaultStatus(CtConvertRuleMetadata meta) {
        CtConvertRuleWriter.saveDefaultStatus(meta);
    }

    public static Map<String, Object> delete(String[] ruleIds) {
        return CtConvertRuleWriter.delete(ruleIds);
    }

    /**
     * Deletes by conversion path; both existence flags go to the writer unchanged.
     */
    public static Map<String, Object> delete(CtConvertPath path, boolean existSourceEntity, boolean existTargetEntity) {
        return CtConvertRuleWriter.delete(path, existSourceEntity, existTargetEntity);
    }

    public static CtLinkSetElement loadCtLinkSet(String entityNumber) {
        return EntityMetadataCache.getCtLinkSet(entityNumber);
    }

    /**
     * The main table is looked up by passing the entity number as both the entity number and the
     * entity key.
     */
    public static TableDefine loadMainTableDefine(String entityNumber) {
        return EntityMetadataCache.loadTableDefine(entityNumber, entityNumber);
    }

    public static TableDefine loadTableDefine(String entityNumber, String entityKey) {
        return EntityMetadataCache.loadTableDefine(entityNumber, entityKey);
    }

    /**
     * Overload that resolves a table definition directly from its numeric table id.
     */
    public static TableDefine loadTableDefine(Long tableId) {
        return EntityMetadataCache.loadTableDefine(tableId);
    }
}
