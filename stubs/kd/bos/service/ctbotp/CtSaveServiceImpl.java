// Stand-in for the remote conversion engine's save: stores the carried bills as rows of the target entity.
package kd.bos.service.ctbotp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.runtime.CtSaveArgs;
import kd.bos.entity.ctbotp.runtime.CtSaveOperationResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;

public class CtSaveServiceImpl implements ICtSaveService {

    @Override
    public String ctSave(String argsJson) {
        CtSaveArgs args = SerializationUtils.fromJsonString(argsJson, CtSaveArgs.class);
        List<Long> billIds = new ArrayList<>();
        for (Map<String, Object> values : args.getBills()) {
            DynamicObject bill = BusinessDataServiceHelper.newDynamicObject(args.gettEntityKey());
            values.forEach(bill::set);
            SaveServiceHelper.save(new DynamicObject[]{bill});
            billIds.add(bill.getLong("id"));
        }
        CtSaveOperationResult result = new CtSaveOperationResult();
        result.setBillIds(billIds);
        return SerializationUtils.toJsonString(result);
    }
}
