/*
 * Loads write-back rule elements from two entities, one for rules and one for rule versions. Each
 * element is stored as JSON in a data column and read back into CtWriteBackRuleElement.
 */
package kd.bos.entity.ctbotp.runtime;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 运行时反写规则及其版本
 */
public class CtWriteBackRuleCache {

    public static final String RULE_ENTITY = "bos_ctbotp_writebackrule";
    public static final String VER_ENTITY = "bos_ctbotp_writebackrulever";

    /**
     * Lookups by id return the first match, or null when nothing matches.
     */
    public static CtWriteBackRuleElement loadRule(String ruleId) {
        return load(RULE_ENTITY, new QFilter("id", "=", ruleId)).stream().findFirst().orElse(null);
    }

    public static List<CtWriteBackRuleElement> loadRules(String targetEntityNumber) {
        return load(RULE_ENTITY, new QFilter("targetentitynumber", "=", targetEntityNumber));
    }

    public static CtWriteBackRuleElement loadRuleVer(long verId) {
        return load(VER_ENTITY, new QFilter("id", "=", verId)).stream().findFirst().orElse(null);
    }

    /**
     * Only the data column is loaded, and each row yields one element, so the list follows the
     * loaded row order.
     */
    private static List<CtWriteBackRuleElement> load(String entityNumber, QFilter filter) {
        return Arrays.stream(BusinessDataServiceHelper.load(entityNumber, "data", new QFilter[]{filter}))
                .map(row -> SerializationUtils.fromJsonString(row.getString("data"), CtWriteBackRuleElement.class))
                .collect(Collectors.toList());
    }
}
