/*
 * Builds a lookup map from each source bill ID to its source bill record.
 */
package kd.bos.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.entity.ctbotp.runtime.CtBillInfo;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class CtBotpBillInfoManage {

    private static final Log log = LogFactory.getLog(CtBotpBillInfoManage.class);


    /**
     * 按源单ID组织单据信息
     *
     * @param ctBillInfos 源单信息
     * @return Map<Long, CtBillInfo>
     */
    public static Map<Long, CtBillInfo> getBillInfoMap(List<CtBillInfo> ctBillInfos) {
        Map<Long, CtBillInfo> ctBillInfoMap = new HashMap<>(8);
        for (CtBillInfo ctBillInfo : ctBillInfos) {
            // Duplicate IDs keep the last record in list order, and a null list makes the loop
            // throw NullPointerException.
            ctBillInfoMap.put(ctBillInfo.getsBillId(), ctBillInfo);
        }
        return ctBillInfoMap;
    }
}
