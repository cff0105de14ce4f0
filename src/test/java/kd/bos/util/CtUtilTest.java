/*
 * Checks two static helpers. CtBotpBillInfoManage.getBillInfoMap turns a list of bill infos into a
 * map keyed by the id given to setsBillId. CtCustomParamsUtil reads boolean parameters whose
 * values come from ParameterReaderServiceImpl's static store.
 */
package kd.bos.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.entity.ctbotp.runtime.CtBillInfo;
import kd.bos.param.impl.ParameterReaderServiceImpl;

class CtUtilTest {

    @Test
    void billInfoMapKeepsTheLaterOfTwoSameIds() {
        CtBillInfo first = new CtBillInfo();
        first.setsBillId(1L);
        CtBillInfo second = new CtBillInfo();
        second.setsBillId(1L);
        // Both infos carry id 1, so the map keeps a single entry, and assertSame shows that the
        // later list element replaced the earlier one.
        Map<Long, CtBillInfo> map = CtBotpBillInfoManage.getBillInfoMap(Arrays.asList(first, second));
        assertEquals(1, map.size());
        assertSame(second, map.get(1L));
    }

    @Test
    void customParamsFallBackToDefaultsAndIgnoreUnregisteredKeys() {
        // With nothing stored, these two keys read false and true respectively, which shows their
        // default values.
        assertFalse(CtCustomParamsUtil.getCustomParamsParam(CtCustomParamsUtil.KEY_CTBOTP_ENABLE_ORG));
        assertTrue(CtCustomParamsUtil.getCustomParamsParam(CtCustomParamsUtil.KEY_CTBOTP_CHECK_HASBILLLK));
        // The store is a static map, so these values stay set for any test that runs later in the
        // same JVM; "TRUE" in capitals still reads as true.
        ParameterReaderServiceImpl.storeCustomParameter(CtCustomParamsUtil.KEY_CTBOTP_LOOK_USE_CUSFORM, "TRUE");
        ParameterReaderServiceImpl.storeCustomParameter(CtCustomParamsUtil.KEY_CHECK_CTBOTPLK, "true");
        assertTrue(CtCustomParamsUtil.getCustomParamsParam(CtCustomParamsUtil.KEY_CTBOTP_LOOK_USE_CUSFORM));
        // Even though "true" was stored under this key, its reading stays false.
        assertFalse(CtCustomParamsUtil.getCustomParamsParam(CtCustomParamsUtil.KEY_CHECK_CTBOTPLK));
        assertEquals(3, CtCustomParamsUtil.getCustomParamsParams().size());
    }
}
