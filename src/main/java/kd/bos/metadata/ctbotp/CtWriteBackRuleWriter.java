/*
 * Stores a snapshot of a write-back rule as a version row: the rule id plus the element serialized
 * to JSON, in the version entity named by CtWriteBackRuleCache. No id is set on the row, and the
 * key that the save assigns is returned.
 */
package kd.bos.metadata.ctbotp;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.runtime.CtWriteBackRuleCache;
import kd.bos.entity.ctbotp.runtime.CtWriteBackRuleElement;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;

/**
 * 保存反写规则版本
 */
public class CtWriteBackRuleWriter {

    public static Long saveRuleVer(CtWriteBackRuleElement ruleElement) {
        DynamicObject ver = BusinessDataServiceHelper.newDynamicObject(CtWriteBackRuleCache.VER_ENTITY);
        ver.set("ruleid", ruleElement.getId());
        ver.set("data", SerializationUtils.toJsonString(ruleElement));
        SaveServiceHelper.save(new DynamicObject[]{ver});
        return ver.getLong("id");
    }
}
