/*
 * Checks the signed-in user's push settings, achievements and building access codes through
 * DataService against MetroServer. Unlike the other server tests, setUp only resets the server and
 * signs nobody in, so everythingHereNeedsALogin runs without a user and the other tests call logIn
 * first. logIn goes through DataService.login rather than a direct server post, so that path is
 * exercised too.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.ShowMenuRsp;
import com.app.shanghai.metro.output.UserAchieveInfoRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getPushConfigRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Push settings, achievements and building access against the metro server stand-in;
 * all of them belong to the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class MineSettingsTest {

    private DataService dataService;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void everythingHereNeedsALogin() {
        // Each of the four calls must fail without a login.
        assertNotEquals("9999", Calls.<getPushConfigRes>call(cb -> dataService.getPushConfig(cb)).errCode);
        assertNotEquals("9999", Calls.<UserAchieveInfoRsp>call(cb -> dataService.getUserAchieveInfo(cb)).errCode);
        assertNotEquals("9999", Calls.<AccessCodeRsp>call(cb -> dataService.getAccessCodes(cb)).errCode);
        assertNotEquals("9999", Calls.<ShowMenuRsp>call(cb -> dataService.getShowMenu(cb)).errCode);
    }

    @Test
    public void pushIsAllowedUntilSavedOtherwise() {
        logIn();
        // Before any save, push is allowed ("1"), quiet hours are off ("0") and no start time is
        // stored.
        getPushConfigRes before = call(cb -> dataService.getPushConfig(cb));
        assertEquals("1", before.allowed);
        assertEquals("0", before.noDisturb);
        assertNull(before.startTime);

        // Arguments are allowed, noDisturb, start and end; quiet hours from 22:00 to 07:00 are
        // read back unchanged, even though the end is earlier than the start.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.setPushConfig("1", "1", "22:00", "07:00", cb)).errCode);
        getPushConfigRes after = call(cb -> dataService.getPushConfig(cb));
        assertEquals("1", after.noDisturb);
        assertEquals("22:00", after.startTime);
        assertEquals("07:00", after.endTime);
    }

    @Test
    public void quietHoursNeedBothTimesAndFlagsAreZeroOrOne() {
        logIn();
        // Quiet hours with only a start time are refused, as is an allowed flag other than "0" or
        // "1"; neither save changes the stored noDisturb, which stays "0".
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.setPushConfig("1", "1", "22:00", null, cb)).errCode);
        assertNotEquals("9999", Calls.<commonRes>call(cb -> dataService.setPushConfig("yes", "0", null, null, cb)).errCode);
        assertEquals("0", Calls.<getPushConfigRes>call(cb -> dataService.getPushConfig(cb)).noDisturb);
    }

    @Test
    public void achievementsCountTheClaimableOnes() {
        logIn();
        // Two achievements come back, the first claimable and the second not, and achieveCount is
        // 1, the number with canGet true.
        UserAchieveInfoRsp res = call(cb -> dataService.getUserAchieveInfo(cb));
        assertEquals("9999", res.errCode);
        assertEquals(2, res.achieves.size());
        assertEquals(Integer.valueOf(1), res.achieveCount);
        assertTrue(res.achieves.get(0).canGet);
        assertFalse(res.achieves.get(1).canGet);
    }

    @Test
    public void accessCodesComeWithTheirEntranceAndOpenTheMenu() {
        logIn();
        // The single access code comes with its entrance object, and with it getShowMenu answers
        // true.
        AccessCodeRsp codes = call(cb -> dataService.getAccessCodes(cb));
        assertEquals(1, codes.data.size());
        assertEquals("BLD-0001-10000001", codes.data.get(0).qCode);
        assertEquals("1号门", codes.data.get(0).entrance.getEntranceName());
        assertTrue(Calls.<ShowMenuRsp>call(cb -> dataService.getShowMenu(cb)).data);
    }

    private void logIn() {
        // The mobile and password go in the second and third arguments; the other arguments are
        // null here.
        LoginRes res = call(cb -> dataService.login(null, "13800000001", "metro1234", null, cb));
        assertEquals("9999", res.errCode);
    }
}
