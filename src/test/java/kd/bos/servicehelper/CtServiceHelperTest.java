/*
 * Exercises the service helpers end to end against the stores that the tests fill. It covers bill
 * tracking along a three-tenant chain, and saving, loading, versioning and deleting conversion
 * rules. It also covers remote push, sync and save calls, the push mutex, sync-log queries and
 * write-back rules. Each test uses its own prefix for entities and tenants so that rows from
 * different tests do not meet.
 */
package kd.bos.servicehelper;

import static kd.bos.CtTestData.entity;
import static kd.bos.CtTestData.link;
import static kd.bos.CtTestData.login;
import static kd.bos.CtTestData.rule;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.ctbotp.CtConvertPath;
import kd.bos.entity.ctbotp.apiresponse.CtBillLkDownRes;
import kd.bos.entity.ctbotp.apiresponse.CtBillLkUpRes;
import kd.bos.entity.ctbotp.apiresponse.CtTableInfoRes;
import kd.bos.entity.ctbotp.runtime.CtBFRowLinkDownNode;
import kd.bos.entity.ctbotp.runtime.CtBFRowLinkUpNode;
import kd.bos.entity.ctbotp.runtime.CtPushArgs;
import kd.bos.entity.ctbotp.runtime.CtSaveArgs;
import kd.bos.entity.ctbotp.runtime.CtSyncArgs;
import kd.bos.entity.ctbotp.runtime.CtWriteBackRuleElement;
import kd.bos.entity.ctbotp.sync.SyncQueryArgs;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.entity.datamodel.ListSelectedRowCollection;
import kd.bos.metadata.ctbotp.CtConvertRuleMetadata;
import kd.bos.orm.query.QFilter;

class CtServiceHelperTest {

    /**
     * Log table shared by the tracker and sync-log tests; syncLogQueries also writes a second
     * table ending in _s.
     */
    private static final String T = "bos_ctbotp_synclog_t";

    @Test
    void billTrackerFollowsDirectLinksOrTheWholeChain() {
        entity("bt_e1");
        entity("bt_e3");
        // Two links form the chain bt_e1 bill 1 to bt_e2 bill 2 to bt_e3 bill 3 across tenants
        // bt_a, bt_b and bt_c; bt_e2 is never registered as an entity.
        link(T, "bt_a", "bt_e1", 1L, "bt_b", "bt_e2", 2L);
        link(T, "bt_b", "bt_e2", 2L, "bt_c", "bt_e3", 3L);
        Long[] last = {3L};
        Long[] first = {1L};
        // The boolean picks direct links only: true finds the single link into bill 3, while false
        // follows the chain and finds both.
        assertEquals(1, CtBillTrackerServiceHelper.loadBillLinkUpRows("bt_c", "acct", "bt_e3", last, true).size());
        assertEquals(2, CtBillTrackerServiceHelper.loadBillLinkUpRows("bt_c", "acct", "bt_e3", last, false).size());
        assertEquals(2, CtBillTrackerServiceHelper.loadBillLinkDownRows("bt_a", "acct", "bt_e1", first, false).size());
        // Nodes nest one level per hop, so bill 1 sits two levels above bill 3.
        CtBFRowLinkUpNode up = CtBillTrackerServiceHelper.loadBillLinkUpNodes("bt_c", "acct", "bt_e3", last, false).get(3L);
        assertEquals(1L, up.getsNodes().get(0).getsNodes().get(0).getId().getBillId());
        // With direct links only, the down tree from bill 1 stops at bill 2 and holds no
        // grandchildren.
        CtBFRowLinkDownNode down = CtBillTrackerServiceHelper.loadBillLinkDownNodes("bt_a", "acct", "bt_e1", first, true).get(1L);
        assertEquals(2L, down.gettNodes().get(0).getId().getBillId());
        assertTrue(down.gettNodes().get(0).gettNodes().isEmpty());

        login("bt_c", "acct");
        CtBillLkUpRes upRes = CtBillTrackerServiceHelper.loadBillLinkUp("bt_c", "acct", "bt_e3", last, false);
        assertEquals(2, upRes.getCtBFRowList().size());
        // The response carries the entity's display name, which the entity fixture set to the
        // number plus " name".
        assertEquals("bt_e3 name", upRes.getCtTableInfos().get(0).getName());
        login("bt_a", "acct");
        CtBillLkDownRes downRes = CtBillTrackerServiceHelper.loadBillLinkDown("bt_a", "acct", "bt_e1", first, true);
        CtTableInfoRes info = downRes.getCtTableInfos().get(0);
        // Table info for the down query describes the starting bill's tenant, account, entity and
        // name.
        assertEquals(Arrays.asList("bt_a", "acct", "bt_e1", "bt_e1 name"),
                Arrays.asList(info.getTenantId(), info.getAccountId(), info.getMainEntityKey(), info.getName()));
    }

    @Test
    void convertRulesAreSavedLoadedVersionedAndDeleted() {
        CtConvertPath path = new CtConvertPath("cr_a", "acct", "cr_src", "cr_b", "acct", "cr_tgt");
        CtConvertRuleMetadata first = rule(path, true);
        String id = first.getRuleElement().getId();
        assertEquals(id, CtConvertMetaServiceHelper.loadMeta(id, true).getRuleElement().getId());
        // Both the six-part route lookup and the two-entity lookup find the single rule.
        assertEquals(1, CtConvertMetaServiceHelper.loadMetas("cr_a", "acct", "cr_src", "cr_b", "acct", "cr_tgt").size());
        assertEquals(1, CtConvertMetaServiceHelper.loadMetas("cr_src", "cr_tgt").size());
        assertEquals(id, CtConvertMetaServiceHelper.loadRule(id).getId());
        // loadTenantDatas lists routes out of one source tenant, account and entity; the only one
        // here points to cr_tgt.
        assertEquals("cr_tgt", CtConvertMetaServiceHelper.loadTenantDatas("cr_a", "acct", "cr_src").get(0).gettEntityNumber());
        assertTrue(CtConvertMetaServiceHelper.loadAllConvertPaths().stream().anyMatch(p -> "cr_src".equals(p.getSourceEntityNumber())));
        // The new version row gets a positive key.
        assertTrue(CtConvertMetaServiceHelper.saveRuleVer(id) > 0);

        // A second rule on the same route: route lookups now return two rules, but loadTenantDatas
        // still reports one route.
        CtConvertRuleMetadata second = rule(path, true);
        CtConvertMetaServiceHelper.syncRuleSave(second);
        String secondId = second.getRuleElement().getId();
        assertTrue(CtConvertMetaServiceHelper.loadMeta(secondId, false).isSyncRuleSave());
        // Setting first and then second as default leaves only second as default, because each
        // call re-saves every rule on the route.
        CtConvertMetaServiceHelper.saveDefaultStatus(first);
        CtConvertMetaServiceHelper.saveDefaultStatus(second);
        assertFalse(CtConvertMetaServiceHelper.loadRule(id).isDefault());
        assertTrue(CtConvertMetaServiceHelper.loadRule(secondId).isDefault());
        assertEquals(2, CtConvertMetaServiceHelper.loadRules("cr_a", "acct", "cr_src", "cr_b", "acct", "cr_tgt").size());
        assertEquals(1, CtConvertMetaServiceHelper.loadTenantDatas("cr_a", "acct", "cr_src").size());

        // Deleting by id removes exactly one row, after which loadMeta returns null.
        assertEquals(1, CtConvertMetaServiceHelper.delete(new String[]{id}).get("count"));
        assertNull(CtConvertMetaServiceHelper.loadMeta(id, false));
        // Deleting the route removes the remaining rule, so success is true; a repeat deletes
        // nothing and reports false.
        assertEquals(true, CtConvertMetaServiceHelper.delete(path, true, true).get("success"));
        assertTrue(CtConvertMetaServiceHelper.loadTenantDatas("cr_a", "acct", "cr_src").isEmpty());
        assertEquals(false, CtConvertMetaServiceHelper.delete(path, true, true).get("success"));
    }

    @Test
    void runtimeLoadingSkipsADisabledRule() {
        String id = rule(new CtConvertPath("dr_a", "acct", "dr_src", "dr_b", "acct", "dr_tgt"), false).getRuleElement().getId();
        // Runtime loads, loadRule and loadTenantDatas all skip the disabled rule, while a
        // non-runtime batch load still returns it.
        assertNull(CtConvertMetaServiceHelper.loadMeta(id, true));
        assertEquals(1, CtConvertMetaServiceHelper.batchLoadMeta(new String[]{id}, false).size());
        assertNull(CtConvertMetaServiceHelper.loadRule(id));
        assertTrue(CtConvertMetaServiceHelper.loadTenantDatas("dr_a", "acct", "dr_src").isEmpty());
    }

    @Test
    void remoteCallsPushSaveAndSync() {
        login("rc_a", "acct");
        entity("rc_src");
        entity("rc_tgt");
        // Push args are built by hand instead of through the form: source bill 41 pushed toward
        // tenant rc_b.
        CtPushArgs pushArgs = new CtPushArgs();
        pushArgs.setSourceEntityNumber("rc_src");
        pushArgs.setTargetEntityNumber("rc_tgt");
        pushArgs.settTenantCode("rc_b");
        pushArgs.setSelectedRows(new ListSelectedRowCollection());
        pushArgs.getSelectedRows().add(new ListSelectedRow(41L));
        pushArgs.setBuildConvReport(true);
        // The report has one entry for the one selected bill.
        assertEquals(1, CtConvertServiceHelper.ctPush(pushArgs).getReporter().size());

        CtSyncArgs syncArgs = new CtSyncArgs();
        // Syncing source bill 41 returns the id of the target bill the push created, the only
        // rc_tgt row at that point.
        syncArgs.setsEntityKey("rc_src");
        syncArgs.setsBillIds(Collections.singletonList(41L));
        List<Long> synced = CtSyncServiceHelper.ctSync(syncArgs).gettBillIds();
        assertEquals(BusinessDataServiceHelper.load("rc_tgt", "id", new QFilter[0])[0].getLong("id"), (long) synced.get(0));

        CtSaveArgs saveArgs = new CtSaveArgs();
        saveArgs.settEntityKey("rc_tgt");
        // Two bills are given as field maps, and the saved ids come back in the same order, so the
        // second id holds S-2.
        saveArgs.setBills(Arrays.asList(Collections.singletonMap("billno", "S-1"), Collections.singletonMap("billno", "S-2")));
        List<Long> saved = CtSaveServiceHelper.ctSave(saveArgs).getBillIds();
        assertEquals("S-2", BusinessDataServiceHelper.load("rc_tgt", "billno", new QFilter[]{new QFilter("id", "=", saved.get(1))})[0].get("billno"));

        // An unknown source entity makes the push throw without creating anything, so rc_tgt still
        // holds three bills: one pushed and two saved.
        pushArgs.setSourceEntityNumber("rc_unknown");
        assertThrows(IllegalArgumentException.class, () -> CtConvertServiceHelper.ctPush(pushArgs));
        assertEquals(3, BusinessDataServiceHelper.load("rc_tgt", "id", new QFilter[0]).length);
    }

    @Test
    void pushLockIsSharedStrictTakesAllOrNone() {
        // Keys 1 and 2 are locked first; the overlapping set shares key 2.
        Set<String> held = new HashSet<>(Arrays.asList("1", "2"));
        Set<String> overlap = new HashSet<>(Arrays.asList("2", "3"));
        // The convert, save, sync and sync-log helpers all act on the same lock for entity lk_e.
        assertEquals(true, CtConvertServiceHelper.requirePushMutex("lk_e", held, true).get("1").get("success"));
        // With strict true, an overlap on key 2 fails the whole request, so key 3 is refused
        // although it is free.
        assertEquals(false, CtSaveServiceHelper.requirePushMutex("lk_e", overlap, true).get("3").get("success"));
        // Releasing 1 and 2 frees the overlap.
        assertEquals(true, CtSyncLogServiceHelper.releasePushMutex("lk_e", held).get("2"));
        // The same strict request now succeeds and holds 2 and 3.
        assertEquals(true, CtSaveServiceHelper.requirePushMutex("lk_e", overlap, true).get("3").get("success"));
        // A non-strict request still grants key 1 even though key 2 is held again.
        assertEquals(true, CtSyncServiceHelper.requirePushMutex("lk_e", held, false).get("1").get("success"));
        // Releasing a key that was never locked reports false.
        assertEquals(false, CtSyncServiceHelper.releasePushMutex("lk_e", Collections.singleton("4")).get("4"));
    }

    @Test
    void syncLogQueries() {
        String s = "bos_ctbotp_synclog_s";
        // Two links go in the _s table and one, matching the first, goes in the T table; all share
        // root job sl_src_job and the unique keys sl_src_51 or sl_src_52.
        link(s, "sl_a", "sl_src", 51L, "sl_b", "sl_tgt", 61L);
        link(s, "sl_a", "sl_src", 52L, "sl_b", "sl_tgt", 62L);
        link(T, "sl_a", "sl_src", 51L, "sl_b", "sl_tgt", 61L);
        SyncQueryArgs args = new SyncQueryArgs();
        args.setsEntityKey("sl_src");
        args.setsBillIds(Collections.singletonList(51L));
        args.setRootJobId("sl_src_job");
        // Looks up the source-side log for bill 51 and keeps its row id.
        long logId = CtSyncLogServiceHelper.getSSyncLog(args).get(0).getId();
        // Map queries key the logs by log id: the source map holds that id with target bill 61,
        // while the target map holds its single entry under a different id.
        assertEquals(61L, CtSyncLogServiceHelper.getSSyncLogMaps(args).get(logId).gettBillId());
        assertFalse(CtSyncLogServiceHelper.getTSyncLogMaps(args).containsKey(logId));
        assertEquals(1, CtSyncLogServiceHelper.getTSyncLogMaps(args).size());
        // The root-job query returns both _s links, so the bill id list does not narrow it.
        assertEquals(2, CtSyncLogServiceHelper.getSSyncLogByRootJobId(args).size());
        assertEquals(62L, CtSyncLogServiceHelper.getSSyncLogsByUniqueKeys(Collections.singletonList("sl_src_52")).get(0).gettBillId());
        // Of the two unique keys only sl_src_51 exists in T, so one row comes back.
        assertEquals(1, CtSyncLogServiceHelper.getTSyncLogsByUniqueKeys(Arrays.asList("sl_src_51", "sl_src_52")).size());
        assertEquals(51L, CtSyncLogServiceHelper.getSSyncLogsByIds(Collections.singletonList(logId)).get(0).getsBillId());
        assertEquals(1, CtSyncLogServiceHelper.getSyncLogsByQFilters(new QFilter[]{new QFilter("sentitykey", "=", "sl_src")}, 1).size());
    }

    @Test
    void writeBackRulesAndVersions() {
        // The write-back rule row is built by hand from the id, the target entity number and the
        // element as JSON data.
        CtWriteBackRuleElement element = new CtWriteBackRuleElement();
        element.setId("wb_1");
        element.setTargetEntityNumber("wb_tgt");
        DynamicObject row = BusinessDataServiceHelper.newDynamicObject("bos_ctbotp_writebackrule");
        row.set("id", "wb_1");
        row.set("targetentitynumber", "wb_tgt");
        row.set("data", SerializationUtils.toJsonString(element));
        SaveServiceHelper.save(new DynamicObject[]{row});
        // Loading by id and by target entity both find the rule.
        assertEquals("wb_tgt", CtWriteBackMetaServiceHelper.loadWriteBackRule("wb_1").getTargetEntityNumber());
        assertEquals(1, CtWriteBackMetaServiceHelper.loadWriteBackRules("wb_tgt").size());
        // Saving a version stores the element as JSON, and loading that version by its key returns
        // an element with the same rule id.
        Long verId = CtWriteBackMetaServiceHelper.saveWriteBackRuleVersion(element);
        assertEquals("wb_1", CtWriteBackMetaServiceHelper.loadWriteBackRuleVersion(verId).getId());
    }
}
