/*
 * Looks up conversion rule elements either by rule id or by a full six-part route. Both lookups
 * read metadata through CtConvertRuleReader with the flag set to true.
 */
package kd.bos.entity.ctbotp;

import java.util.List;
import java.util.stream.Collectors;

import kd.bos.metadata.ctbotp.CtConvertRuleMetadata;
import kd.bos.metadata.ctbotp.CtConvertRuleReader;

/**
 * 运行时转换规则：只取启用的规则
 */
public class CtConvertRuleCache {

    public static CtConvertRuleElement loadRule(String ruleId) {
        CtConvertRuleMetadata meta = new CtConvertRuleReader().loadMeta(ruleId, true);
        // When the reader returns no metadata, the result is null.
        return meta == null ? null : meta.getRuleElement();
    }

    public static List<CtConvertRuleElement> loadRules(String sourceTenant, String sourceDataCenter, String sourceEntityNumber,
                                                       String targetTenant, String targetDataCenter, String targetEntityNumber) {
        // The six arguments are packed into a CtConvertPath, which is the form the reader's lookup
        // takes.
        CtConvertPath path = new CtConvertPath(sourceTenant, sourceDataCenter, sourceEntityNumber,
                targetTenant, targetDataCenter, targetEntityNumber);
        return new CtConvertRuleReader().loadMetas(path, true).stream()
                .map(CtConvertRuleMetadata::getRuleElement).collect(Collectors.toList());
    }
}
