/*
 * Loads cross-tenant write-back rules from CtWriteBackRuleCache by rule id, by target entity
 * number or by version id, and saves a rule version through CtWriteBackRuleWriter; every method is
 * a static pass-through.
 */
package kd.bos.servicehelper;

import java.util.List;

import kd.bos.entity.ctbotp.runtime.CtWriteBackRuleCache;
import kd.bos.entity.ctbotp.runtime.CtWriteBackRuleElement;
import kd.bos.metadata.ctbotp.CtWriteBackRuleWriter;

public class CtWriteBackMetaServiceHelper {

    public static CtWriteBackRuleElement loadWriteBackRule(String ruleId){
       return CtWriteBackRuleCache.loadRule(ruleId);
    }

    public static List<CtWriteBackRuleElement> loadWriteBackRules(String targetEntityNumber){
        return CtWriteBackRuleCache.loadRules(targetEntityNumber);
    }

    public static CtWriteBackRuleElement loadWriteBackRuleVersion(long verId){
        return CtWriteBackRuleCache.loadRuleVer(verId);
    }

    /**
     * Returns whatever Long CtWriteBackRuleWriter.saveRuleVer gives back for the saved element.
     */
    public static Long saveWriteBackRuleVersion(CtWriteBackRuleElement ruleElement) {
        return CtWriteBackRuleWriter.saveRuleVer(ruleElement);
    }

}
