// Stand-in for the host platform's operate plug-in base: keeps what the host hands in and runs a click.
package kd.bos.form.operate;

import java.util.Map;

import kd.bos.dataentity.OperateOption;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.form.IFormView;

public class DefaultDynamicFormOperate {

    private Map<String, Object> parameters;

    public void initialize(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public String getEntityId() {
        return (String) parameters.get("entityId");
    }

    public String getOperateKey() {
        return (String) parameters.get("operateKey");
    }

    public String getOperateName() {
        return (String) parameters.get("operateName");
    }

    public String getType() {
        return (String) parameters.get("type");
    }

    public IFormView getView() {
        return (IFormView) parameters.get("view");
    }

    public OperateOption getOption() {
        return (OperateOption) parameters.computeIfAbsent("option", k -> new OperateOption());
    }

    protected boolean beforeInvokeOperation(OperationResult opResult) {
        return true;
    }

    /**
     * Runs nothing and returns null here, unlike the platform, which carries out the operation;
     * execute hands that null to afterInvokeOperation.
     */
    protected OperationResult invokeOperation() {
        return null;
    }

    protected void afterInvokeOperation(OperationResult opResult) {
    }

    public void execute() {
        OperationResult opResult = new OperationResult();
        if (beforeInvokeOperation(opResult)) {
            afterInvokeOperation(invokeOperation());
        }
    }
}
