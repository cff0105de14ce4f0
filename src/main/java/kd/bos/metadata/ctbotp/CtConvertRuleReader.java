/*
 * Loads conversion rules from the rule entity in three ways: by id, by the full tenant,
 * data-center and entity route, or by source and target entity numbers only. Every lookup goes
 * through load, which reads the id and data columns and deserializes the JSON into metadata. It
 * then stamps the row's key onto the rule element. When runtime is true, disabled rules are
 * dropped after they are read. The static filter builders are shared with the writer's route
 * delete.
 */
package kd.bos.metadata.ctbotp;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 读取转换规则；runtime为true时只取启用的规则
 */
public class CtConvertRuleReader {

    /**
     * Package-private because CtConvertRuleWriter saves and deletes rows of this same entity.
     */
    static final String ENTITY = "bos_ctbotp_convertrule";

    /**
     * Returns null when the id matches no row, or when runtime is true and the rule is disabled.
     */
    public CtConvertRuleMetadata loadMeta(String id, boolean runtime) {
        return batchLoadMeta(new String[]{id}, runtime).stream().findFirst().orElse(null);
    }

    public List<CtConvertRuleMetadata> batchLoadMeta(String[] ids, boolean runtime) {
        return load(runtime, new QFilter("id", "in", Arrays.asList(ids)));
    }

    public List<CtConvertRuleMetadata> loadMetas(String sourceTenant, String sourceDataCenter, String sourceEntityNumber,
                                                 String targetTenant, String targetDataCenter, String targetEntityNumber) {
        // This overload passes runtime false, so disabled rules on the route are returned too.
        return loadMetas(new CtConvertPath(sourceTenant, sourceDataCenter, sourceEntityNumber,
                targetTenant, targetDataCenter, targetEntityNumber), false);
    }

    public List<CtConvertRuleMetadata> loadMetas(CtConvertPath path, boolean runtime) {
        return load(runtime, pathFilter(path));
    }

    /**
     * Matches on entity numbers alone, so rules between these two entities for any tenant or data
     * center are returned, disabled ones included.
     */
    public List<CtConvertRuleMetadata> loadMetas(String sourceEntityNumber, String targetEntityNumber) {
        return load(false, new QFilter("sourceentitynumber", "=", sourceEntityNumber)
                .and(new QFilter("targetentitynumber", "=", targetEntityNumber)));
    }

    public List<CtConvertRuleMetadata> load(boolean runtime, QFilter... filters) {
        return Arrays.stream(BusinessDataServiceHelper.load(ENTITY, "id,data", filters)).map(row -> {
            CtConvertRuleMetadata meta = SerializationUtils.fromJsonString(row.getString("data"), CtConvertRuleMetadata.class);
            // The writer serializes a new rule before the save assigns its key, so the JSON may
            // carry no id; copying the row key here gives every loaded rule its real id.
            meta.getRuleElement().setId(row.getString("id"));
            return meta;
        }).filter(meta -> !runtime || meta.getRuleElement().isEnabled()).collect(Collectors.toList());
    }

    /**
     * Selects every rule leaving one source entity of one tenant and data center, whatever its
     * target.
     */
    public static QFilter sourceFilter(String sourceTenant, String sourceDataCenter, String sourceEntityNumber) {
        return new QFilter("sourcetenant", "=", sourceTenant)
                .and(new QFilter("sourcedatacenter", "=", sourceDataCenter))
                .and(new QFilter("sourceentitynumber", "=", sourceEntityNumber));
    }

    /**
     * Adds the three target conditions to the source filter, so only rules on that exact route
     * match; the writer's route delete uses it too.
     */
    static QFilter pathFilter(CtConvertPath path) {
        return sourceFilter(path.getSourceTenant(), path.getSourceDataCenter(), path.getSourceEntityNumber())
                .and(new QFilter("targettenant", "=", path.getTargetTenant()))
                .and(new QFilter("targetdatacenter", "=", path.getTargetDataCenter()))
                .and(new QFilter("targetentitynumber", "=", path.getTargetEntityNumber()));
    }
}
