/*
 * Registers a brand-new user at MetroServer, opens the Ride tab of MainActivity, and checks that
 * the open notice appears with readable text and that its button starts OpenRidingActivity.
 * registerNewUser is public and static because OpenRidingActivityTest reuses it to make its own
 * new user.
 */
package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.IdWords;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/**
 * From the Ride tab: a newly registered user, who has not opened Metro Pay, sees the open
 * notice on the Shanghai Ride tab, and its button leads to the opening page.
 */
@RunWith(RobolectricTestRunner.class)
public class RideTabOpenNoticeTest {

    @Test
    public void theOpenNoticeOfTheShanghaiRideTabLeadsToOpeningMetroPay() {
        // The order matters: the server is reset first, so the registration lands in fresh state;
        // any earlier user is logged out; and the saved token makes the app act as the new user.
        MetroServer.reset();
        AppUserInfoUitl.getInstance().loginOut();
        AppUserInfoUitl.getInstance().saveAuthToken(registerNewUser("13900000009"));
        // The phone has granted what the Ride tab asks for, so no permission prompt comes first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        View open = main.findViewById(R.id.layOpen);
        // The notice becomes visible only after asynchronous loading, so the test polls for it.
        MessageTotalScreenTest.waitFor(() -> open.getVisibility() == View.VISIBLE);
        // The tab, its pages and the notice read as words, none made from an id.
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        // Checks the whole Ride tab fragment view, found by the same main_tabs entry that
        // selectTab(2) picked.
        IdWords.assertNone(main.getSupportFragmentManager().findFragmentByTag(tag).getView());

        main.findViewById(R.id.tvOpenRiding).performClick();
        // ButterKnife takes clicks again only once the main looper has run; later tests need that.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the recorded intent, so it can be read only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OpenRidingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Registers the phone at the metro server stand-in with the seeded SMS code; answers the token. */
    public static String registerNewUser(String mobile) {
        // Calls the server twice in order: it requests a verification code, whose answer must
        // contain "9999" (the answer itself is the failure message), and then registers with a
        // fixed password and code. It returns the authToken field of that answer, which fastjson
        // gives as null if the field is missing.
        MetroServer server = MetroServer.get();
        String sent = server.handle("com.bangdao.metro.travel.verification.mobileVerifCode.post",
                "[{\"mobile\":\"" + mobile + "\",\"type\":\"1\"}]");
        assertTrue(sent, sent.contains("9999"));
        String answer = server.handle("com.bangdao.metro.travel.user.register.post",
                "[{\"mobile\":\"" + mobile + "\",\"password\":\"metro5678\",\"verifyCode\":\"246810\"}]");
        return JSON.parseObject(answer).getString("authToken");
    }
}
