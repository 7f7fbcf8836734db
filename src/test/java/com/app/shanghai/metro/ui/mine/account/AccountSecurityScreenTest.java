/*
 * Walks the account-management flows from Settings screen by screen, moving on with
 * Screens.next(from, type) to get the screen of that type the previous one started.
 * openAccountManagement resets the server, logs in the given mobile and opens Settings and then
 * account management, so each test begins with fresh server data and its own account. A waitFor on
 * the queued intent comes before any screen that is not started at once by its click. Results are
 * then checked at the server through MetroServer.handle, not only on screen.
 */
package com.app.shanghai.metro.ui.mine.account;

import static com.app.shanghai.metro.ui.Screens.next;
import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.account.tieup.IdentityCardActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpNewPhoneActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpPhoneNumActivity;
import com.app.shanghai.metro.ui.mine.account.tieup.TieUpSuccessActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeEnsureActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeReasonActivity;
import com.app.shanghai.metro.ui.mine.account.unsubscribe.UnSubscribeSuccessActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * From Settings → account management: the bound phone is changed after the ID card check and
 * the new phone's SMS code; an account is cancelled after the ID card check and a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityScreenTest {

    /**
     * Pending main-looper work runs while the session still exists, and only then is it cleared.
     */
    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theBoundPhoneIsChangedToTheVerifiedNewOne() {
        Activity account = openAccountManagement("13800000001");
        account.findViewById(R.id.layChangethephonenumber).performClick();
        TieUpPhoneNumActivity current = next(account, TieUpPhoneNumActivity.class);
        // The bound number is shown masked, keeping its first three and last three digits with
        // five stars between.
        assertEquals("138*****001", ((TextView) current.findViewById(R.id.tvPhone)).getText().toString());
        current.findViewById(R.id.btnNext).performClick();
        IdentityCardActivity identity = next(current, IdentityCardActivity.class);
        ((EditText) identity.findViewById(R.id.editId)).setText("310101199001011234");
        identity.findViewById(R.id.btnNext).performClick();
        // The screen after the ID check is started some time after the click, so the test polls
        // for its intent before taking it.
        waitFor(() -> shadowOf(identity).peekNextStartedActivity() != null);
        TieUpNewPhoneActivity newPhone = next(identity, TieUpNewPhoneActivity.class);
        ((EditText) newPhone.findViewById(R.id.editPhone)).setText("13900000055");
        newPhone.findViewById(R.id.tvGetCode).performClick();
        // The test waits for the get-code button to become disabled before typing the code, so the
        // code request has been handled first.
        waitFor(() -> !newPhone.findViewById(R.id.tvGetCode).isEnabled());
        ((EditText) newPhone.findViewById(R.id.editCode)).setText("246810");
        // Runs the work posted by the text entry before the final click.
        shadowOf(Looper.getMainLooper()).idle();
        newPhone.findViewById(R.id.btnNext).performClick();
        waitFor(() -> shadowOf(newPhone).peekNextStartedActivity() != null);
        TieUpSuccessActivity done = next(newPhone, TieUpSuccessActivity.class);

        // The success screen shows the new number unmasked.
        assertEquals("13900000055", ((TextView) done.findViewById(R.id.tvPhone)).getText().toString());
        // Its action says what it does: it logs out and opens the login.
        assertEquals(done.getString(R.string.tie_up_login_again), ((TextView) done.findViewById(R.id.btnNext)).getText().toString());
        // The server's own profile must hold the new number, so the change is stored and not only
        // displayed.
        assertEquals("13900000055", profile().getString("userMobile"));
    }

    @Test
    public void anAccountWithoutAFamilyTicketIsCancelled() {
        Activity account = openAccountManagement("13800000003");
        account.findViewById(R.id.laynsubscribe).performClick();
        UnSubscribeActivity rules = next(account, UnSubscribeActivity.class);
        rules.findViewById(R.id.btnNext).performClick();
        IdentityCardActivity identity = next(rules, IdentityCardActivity.class);
        ((EditText) identity.findViewById(R.id.editId)).setText("310101199503033456");
        identity.findViewById(R.id.btnNext).performClick();
        waitFor(() -> shadowOf(identity).peekNextStartedActivity() != null);
        UnSubscribeReasonActivity reason = next(identity, UnSubscribeReasonActivity.class);
        ((EditText) reason.findViewById(R.id.editReason)).setText("moving away");
        reason.findViewById(R.id.btnCommit).performClick();
        // No wait here: the reason screen starts the confirm screen directly on its click.
        UnSubscribeEnsureActivity ensure = next(reason, UnSubscribeEnsureActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ensure.findViewById(R.id.btnNext).performClick();
        waitFor(() -> shadowOf(ensure).peekNextStartedActivity() != null);
        UnSubscribeSuccessActivity done = next(ensure, UnSubscribeSuccessActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The success screen's button ends the local session, which the next assertion checks.
        done.findViewById(R.id.btnNext).performClick();

        assertFalse(AppUserInfoUitl.getInstance().isLogin());
        // Once the account is cancelled, a fresh login with the same mobile and password gets
        // errCode "2001" back. Like every call here, the request body is a JSON array holding one
        // object.
        assertEquals("2001", JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000003\",\"password\":\"metro1234\"}]")).getString("errCode"));
    }

    /**
     * Every call resets the server and logs in again, so callers cannot carry state from before
     * it. A bare Activity serves only as the launcher for MetroNavigator.openSetting.
     */
    private static Activity openAccountManagement(String mobile) {
        MetroServer.reset();
        MessageTotalScreenTest.logIn(mobile);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openSetting(from);
        SettingActivity settings = next(from, SettingActivity.class);
        settings.findViewById(R.id.layAccountManagement).performClick();
        return next(settings, AccountManagementNewActivity.class);
    }

    /** The signed-in user's profile as the server keeps it. */
    private static com.alibaba.fastjson.JSONObject profile() {
        // The method is called with an empty argument array, and the reply body is parsed as a
        // single JSON object.
        return JSON.parseObject(MetroServer.get().handle("com.bangdao.metro.travel.user.getUserInfo.get", "[]"));
    }
}
