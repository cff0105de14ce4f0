/*
 * Wraps a conversion rule element together with a sync-save flag. The rule reader and writer turn
 * this whole object to and from JSON in the rule row's data column.
 */
package kd.bos.metadata.ctbotp;

import kd.bos.entity.ctbotp.CtConvertRuleElement;

public class CtConvertRuleMetadata {

    private CtConvertRuleElement ruleElement;
    private boolean syncRuleSave;

    public CtConvertRuleElement getRuleElement() {
        return ruleElement;
    }

    public void setRuleElement(CtConvertRuleElement ruleElement) {
        this.ruleElement = ruleElement;
    }

    public boolean isSyncRuleSave() {
        return syncRuleSave;
    }

    public void setSyncRuleSave(boolean syncRuleSave) {
        this.syncRuleSave = syncRuleSave;
    }
}
