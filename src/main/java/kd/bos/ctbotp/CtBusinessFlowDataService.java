/*
 * Walks cross-tenant bill links recorded in the target-side sync log, either upward from target
 * bills to their sources or downward from source bills to their targets. loadRows does the walk
 * breadth-first with a queue and a visited set, and turns each matching log into a CtBFRow.
 * loadNodes reuses those rows to build one shared node per bill and attach the linked nodes to it.
 * The four public methods only fix the direction and, for nodes, which node type and which list to
 * fill.
 */
package kd.bos.ctbotp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kd.bos.ctbotp.sync.TSyncLogService;
import kd.bos.entity.ctbotp.runtime.CtBFRow;
import kd.bos.entity.ctbotp.runtime.CtBFRowId;
import kd.bos.entity.ctbotp.runtime.CtBFRowLinkDownNode;
import kd.bos.entity.ctbotp.runtime.CtBFRowLinkUpNode;
import kd.bos.entity.ctbotp.sync.SyncLog;
import kd.bos.orm.query.QFilter;

/**
 * 跨租户业务流程：按目标租户同步日志溯源、追单
 */
public class CtBusinessFlowDataService {

    public List<CtBFRow> loadBillLinkUpRows(String tTenantCode, String tAccountId, String entityNumber, Long[] billIds, boolean onlyDirt) {
        return loadRows(true, tTenantCode, tAccountId, entityNumber, billIds, onlyDirt);
    }

    public List<CtBFRow> loadBillLinkDownRows(String sTenantCode, String sAccountId, String entityNumber, Long[] billIds, boolean onlyDirt) {
        return loadRows(false, sTenantCode, sAccountId, entityNumber, billIds, onlyDirt);
    }

    public Map<Long, CtBFRowLinkUpNode> loadBillLinkUpNodes(String tTenantCode, String tAccountId, String entityNumber, Long[] billIds, boolean onlyDirt) {
        return loadNodes(true, tTenantCode, tAccountId, entityNumber, billIds, onlyDirt,
                CtBFRowLinkUpNode::new, (node, sNode) -> node.getsNodes().add(sNode));
    }

    public Map<Long, CtBFRowLinkDownNode> loadBillLinkDownNodes(String sTenantCode, String sAccountId, String entityNumber, Long[] billIds, boolean onlyDirt) {
        return loadNodes(false, sTenantCode, sAccountId, entityNumber, billIds, onlyDirt,
                CtBFRowLinkDownNode::new, (node, tNode) -> node.gettNodes().add(tNode));
    }

    /**
     * 逐层查找关联：溯源查目标列，追单查源列；onlyDirt只查直接关联，每张单据只查一次
     */
    private List<CtBFRow> loadRows(boolean up, String tenantCode, String accountId, String entityNumber, Long[] billIds, boolean onlyDirt) {
        // Upward walks match the log's t-prefixed columns, and downward walks match its s-prefixed
        // ones.
        String side = up ? "t" : "s";
        TSyncLogService logService = TSyncLogService.create();
        List<CtBFRow> rows = new ArrayList<>();
        Set<String> done = new HashSet<>();
        Deque<CtBFRowId> bills = new ArrayDeque<>();
        for (Long billId : billIds) {
            bills.add(new CtBFRowId(tenantCode, accountId, entityNumber, billId));
        }
        while (!bills.isEmpty()) {
            CtBFRowId bill = bills.poll();
            // Each bill is queried at most once. This also stops the walk on cyclic links and
            // collapses duplicate input ids.
            if (!done.add(key(bill))) {
                continue;
            }
            QFilter[] filters = {new QFilter(side + "tenantcode", "=", bill.getTenantId()),
                    new QFilter(side + "accountid", "=", bill.getAccountId()),
                    new QFilter(side + "entitykey", "=", bill.getMainEntityKey()),
                    new QFilter(side + "billid", "=", bill.getBillId())};
            // Integer.MAX_VALUE puts no cap on the number of logs read per bill.
            for (SyncLog log : logService.getSyncLogsByQFilters(filters, Integer.MAX_VALUE)) {
                CtBFRow row = new CtBFRow(log);
                rows.add(row);
                if (!onlyDirt) {
                    // Upward example: receipt R in tenant_b yields a row with id R and sId order
                    // O, so O is queued next and its own sources are looked up. With onlyDirt
                    // nothing is queued, and only R's direct links come back.
                    bills.add(up ? row.getSId() : row.getId());
                }
            }
        }
        return rows;
    }

    private <N> Map<Long, N> loadNodes(boolean up, String tenantCode, String accountId, String entityNumber, Long[] billIds,
                                       boolean onlyDirt, Function<CtBFRowId, N> newNode, BiConsumer<N, N> link) {
        Map<String, N> nodes = new HashMap<>();
        // Nodes are keyed the same way as the visited set, so a bill reached through several rows
        // gets one node object shared by all its links.
        Function<CtBFRowId, N> node = id -> nodes.computeIfAbsent(key(id), k -> newNode.apply(id));
        for (CtBFRow row : loadRows(up, tenantCode, accountId, entityNumber, billIds, onlyDirt)) {
            // Upward, the source node is added to the target's node; downward, the target node is
            // added to the source's node.
            link.accept(node.apply(up ? row.getId() : row.getSId()), node.apply(up ? row.getSId() : row.getId()));
        }
        Map<Long, N> result = new HashMap<>();
        // Every requested id gets an entry, which is an empty node when no log matched.
        Arrays.stream(billIds).forEach(billId -> result.put(billId, node.apply(new CtBFRowId(tenantCode, accountId, entityNumber, billId))));
        return result;
    }

    /**
     * Null parts are joined as the text null.
     */
    private static String key(CtBFRowId id) {
        return id.getTenantId() + "|" + id.getAccountId() + "|" + id.getMainEntityKey() + "|" + id.getBillId();
    }
}
