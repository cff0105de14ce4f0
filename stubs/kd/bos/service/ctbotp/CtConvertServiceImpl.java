// Stand-in for the remote conversion engine's push: saves target bills and writes their sync-log links.
package kd.bos.service.ctbotp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.constants.SyncTypeEnum;
import kd.bos.entity.ctbotp.link.CtBillLk;
import kd.bos.entity.ctbotp.runtime.CtConvertOperationResult;
import kd.bos.entity.ctbotp.runtime.CtPushArgs;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.SaveServiceHelper;

public class CtConvertServiceImpl implements ICtConvertService {

    @Override
    public String ctPush(String argsJson) {
        CtPushArgs args = SerializationUtils.fromJsonString(argsJson, CtPushArgs.class);
        List<String> report = new ArrayList<>();
        if (SyncTypeEnum.REVERSE.getValue().equals(args.getSyncType())) {
            for (CtBillLk lk : args.getCtBillLks()) {
                report.add(lk.gettBill().getMainEntityKey() + " " + lk.gettBill().getBillId() + " <- "
                        + lk.getsBill().getMainEntityKey() + " " + lk.getsBill().getBillId());
            }
        } else {
            RequestContext ctx = RequestContext.get();
            String rootJobId = UUID.randomUUID().toString();
            for (ListSelectedRow selectedRow : args.getSelectedRows()) {
                // Each target bill is saved empty, with no source field copied into it, whereas
                // the platform's push fills the target from the source through its conversion
                // rule.
                DynamicObject bill = BusinessDataServiceHelper.newDynamicObject(args.getTargetEntityNumber());
                SaveServiceHelper.save(new DynamicObject[]{bill});
                Object sBillId = selectedRow.getPrimaryKeyValue();
                for (String logEntity : new String[]{"bos_ctbotp_synclog_s", "bos_ctbotp_synclog_t"}) {
                    DynamicObject log = BusinessDataServiceHelper.newDynamicObject(logEntity);
                    log.set("sentitykey", args.getSourceEntityNumber());
                    log.set("sbillid", sBillId);
                    log.set("stenantcode", ctx.getTenantId());
                    log.set("saccountid", ctx.getAccountId());
                    log.set("tentitykey", args.getTargetEntityNumber());
                    log.set("tbillid", bill.get("id"));
                    log.set("ttenantcode", args.gettTenantCode());
                    log.set("taccountid", args.gettAccountId());
                    log.set("rootjobid", rootJobId);
                    log.set("uniquekey", args.getSourceEntityNumber() + "_" + sBillId + "_" + args.gettTenantCode() + "_" + args.getTargetEntityNumber());
                    SaveServiceHelper.save(new DynamicObject[]{log});
                }
                report.add(args.getSourceEntityNumber() + " " + sBillId + " -> " + args.getTargetEntityNumber() + " " + bill.get("id"));
            }
        }
        CtConvertOperationResult result = new CtConvertOperationResult();
        if (args.isBuildConvReport()) {
            result.setReporter(report);
        }
        return SerializationUtils.toJsonString(result);
    }
}
