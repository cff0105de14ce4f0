/*
 * Static entry points for tracing cross-tenant business-flow rows of bills, either upstream (link
 * up) or downstream (link down), for one entity number and a set of bill ids. Each method builds a
 * new CtBusinessFlowDataService and passes its arguments straight through, so the helper keeps no
 * state between calls. The loadBillLinkUp and loadBillLinkDown variants put the rows into a
 * response object and add table info. For that they take the first row whose key matches the
 * current RequestContext's tenant and account and the requested entity number, and read that
 * entity's display name from EntityMetadataCache.
 */
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.ctbotp.CtBusinessFlowDataService;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.ctbotp.apiresponse.CtBillLkDownRes;
import kd.bos.entity.ctbotp.apiresponse.CtBillLkUpRes;
import kd.bos.entity.ctbotp.apiresponse.CtTableInfoRes;
import kd.bos.entity.ctbotp.runtime.CtBFRow;
import kd.bos.entity.ctbotp.runtime.CtBFRowLinkDownNode;
import kd.bos.entity.ctbotp.runtime.CtBFRowLinkUpNode;
import kd.sdk.annotation.SdkPublic;

import org.apache.commons.collections.MapUtils;

@SdkPublic
public class CtBillTrackerServiceHelper {

    public static Map<Long, CtBFRowLinkUpNode> loadBillLinkUpNodes(
            String tTenantCode, String tAccountId, String entityNumber, Long[] billIds, boolean onlyDirtSource) { // 溯源
        CtBusinessFlowDataService service = new CtBusinessFlowDataService();
        return service.loadBillLinkUpNodes(tTenantCode, tAccountId, entityNumber, billIds, onlyDirtSource);
    }

    /**
     * Takes the same inputs as loadBillLinkUpNodes but returns the flat row list instead of nodes
     * keyed by bill id; loadBillLinkUp builds on this same service call.
     */
    public static List<CtBFRow> loadBillLinkUpRows(
            String tTenantCode, String tAccountId, String entityNumber, Long[] billIds, boolean onlyDirtSource) {// 溯源
        CtBusinessFlowDataService service = new CtBusinessFlowDataService();
        return service.loadBillLinkUpRows(tTenantCode, tAccountId, entityNumber, billIds, onlyDirtSource);
    }

    public static CtBillLkUpRes loadBillLinkUp(
            String tTenantCode, String tAccountId, String entityNumber, Long[] billIds, boolean onlyDirtSource) { // 溯源
        CtBillLkUpRes ctBillLkUpRes = new CtBillLkUpRes();
        CtBusinessFlowDataService service = new CtBusinessFlowDataService();
        // Each row is checked against the tenant and account of the current RequestContext, not
        // against tTenantCode and tAccountId.
        List<CtBFRow> ctBFRows = service.loadBillLinkUpRows(tTenantCode, tAccountId, entityNumber, billIds, onlyDirtSource);
        ctBillLkUpRes.setCtBFRowList(ctBFRows);
        List<CtTableInfoRes> ctTableInfoResList = new ArrayList<CtTableInfoRes>(16);
        Map<String,String> nameMap = new HashMap<String,String>(16);
        for(CtBFRow ctBFRow : ctBFRows) {
            // The loop ends once nameMap holds an entry, so at most one CtTableInfoRes is added.
            // With three matching rows, only the first produces table info; an empty row list
            // leaves the table info list empty.
            if(MapUtils.isNotEmpty(nameMap)) {
                break;
            }
            // A row matches only if its Id side carries the current context's tenant id and
            // account id and its main entity key equals entityNumber.
            if(ctBFRow.getId().getTenantId().equals(RequestContext.get().getTenantId())
                    && ctBFRow.getId().getAccountId().equals(RequestContext.get().getAccountId())
                    && ctBFRow.getId().getMainEntityKey().equals(entityNumber)) {
                MainEntityType  mainEntityType = EntityMetadataCache.getDataEntityType(ctBFRow.getId().getMainEntityKey());
                // The display name is the current-locale value from the cached metadata of the
                // matched entity.
                String name = mainEntityType.getDisplayName().getLocaleValue();
                nameMap.put(entityNumber,name);
                CtTableInfoRes ctTableInfoRes = new CtTableInfoRes();
                ctTableInfoRes.setTenantId(ctBFRow.getId().getTenantId());
                ctTableInfoRes.setAccountId(ctBFRow.getId().getAccountId());
                ctTableInfoRes.setMainEntityKey(ctBFRow.getId().getMainEntityKey());
                ctTableInfoRes.setName(name);
                ctTableInfoResList.add(ctTableInfoRes);
            }
        }
        // The table info list is set even when nothing matched, in which case it is empty.
        ctBillLkUpRes.setCtTableInfos(ctTableInfoResList);
        return ctBillLkUpRes;
    }

    /**
     * Downstream counterpart of loadBillLinkUpNodes; sTenantCode, sAccountId and onlyDirtTarget
     * are handed to the service unchanged.
     */
    public static Map<Long, CtBFRowLinkDownNode> loadBillLinkDownNodes(
            String sTenantCode, String sAccountId, String entityNumber, Long[] billIds, boolean onlyDirtTarget) {
        CtBusinessFlowDataService service = new CtBusinessFlowDataService();
        return service.loadBillLinkDownNodes(sTenantCode, sAccountId, entityNumber, billIds, onlyDirtTarget);
    }

    public static List<CtBFRow> loadBillLinkDownRows(
            String sTenantCode, String sAccountId, String entityNumber, Long[] billIds, boolean onlyDirtTarget) {
        CtBusinessFlowDataService service = new CtBusinessFlowDataService();
        return service.loadBillLinkDownRows(sTenantCode, sAccountId, entityNumber, billIds, onlyDirtTarget);
    }

    /**
     * Mirrors loadBillLinkUp for downstream rows, but it matches on the row's SId side (getSId)
     * instead of its Id side.
     */
    public static CtBillLkDownRes loadBillLinkDown(
            String sTenantCode, String sAccountId, String entityNumber, Long[] billIds, boolean onlyDirtTarget) {
        CtBillLkDownRes ctBillLkDownRes = new CtBillLkDownRes();
        CtBusinessFlowDataService service = new CtBusinessFlowDataService();
        List<CtBFRow> ctBFRows = service.loadBillLinkDownRows(sTenantCode, sAccountId, entityNumber, billIds, onlyDirtTarget);
        ctBillLkDownRes.setCtBFRowList(ctBFRows);
        List<CtTableInfoRes> ctTableInfoResList = new ArrayList<CtTableInfoRes>(16);
        Map<String,String> nameMap = new HashMap<String,String>(16);
        for(CtBFRow ctBFRow : ctBFRows) {
            if(MapUtils.isNotEmpty(nameMap)) {
                break;
            }
            // Same single-match rule as loadBillLinkUp: only the first row whose SId tenant and
            // account equal the current RequestContext and whose main entity key equals
            // entityNumber yields table info.
            if(ctBFRow.getSId().getTenantId().equals(RequestContext.get().getTenantId())
                    && ctBFRow.getSId().getAccountId().equals(RequestContext.get().getAccountId())
                    && ctBFRow.getSId().getMainEntityKey().equals(entityNumber)) {
                MainEntityType  mainEntityType = EntityMetadataCache.getDataEntityType(ctBFRow.getSId().getMainEntityKey());
                String name = mainEntityType.getDisplayName().getLocaleValue();
                nameMap.put(entityNumber,name);
                CtTableInfoRes ctTableInfoRes = new CtTableInfoRes();
                ctTableInfoRes.setTenantId(ctBFRow.getSId().getTenantId());
                ctTableInfoRes.setAccountId(ctBFRow.getSId().getAccountId());
                ctTableInfoRes.setMainEntityKey(ctBFRow.getSId().getMainEntityKey());
                ctTableInfoRes.setName(name);
                ctTableInfoResList.add(ctTableInfoRes);
            }
        }
        ctBillLkDownRes.setCtTableInfos(ctTableInfoResList);
        return ctBillLkDownRes;
    }
}
