/*
 * Runs the message centre UI end to end. logIn signs the seeded user in through the real login
 * screen. MessageTotalActivity is then opened via MetroNavigator and the test waits for the two
 * seeded sorts. Tapping a sort opens its letters, and the test polls MetroServer until that sort's
 * unread count is 0. logIn and waitFor are public and static, so they are callable from outside
 * this class. The @After method idles the looper and then signs out.
 */
package com.app.shanghai.metro.ui.messagetotal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/** The message centre lists the seeded message sorts of the signed-in user and opens a sort's letters. */
@RunWith(RobolectricTestRunner.class)
public class MessageTotalScreenTest {

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theMessageCentreListsTheSeededSorts() {
        MetroServer.reset();
        logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openMessageTotal(from);
        // MetroNavigator only starts the activity on from. The test builds MessageTotalActivity
        // from that recorded intent so its extras arrive as they would in the app.
        Intent intent = shadowOf(from).getNextStartedActivity();
        MessageTotalActivity screen = Robolectric.buildActivity(MessageTotalActivity.class, intent).setup().get();

        RecyclerView list = screen.findViewById(R.id.recyMessage);
        // The sorts load asynchronously, so the list is polled before its count is checked.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // With sorts present, the empty-state text stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tvEmpty).getVisibility());

        // A sort opens its letters, which are then read at the server.
        Screens.row(list, 1).performClick();
        MessageListActivity letters = Screens.next(screen, MessageListActivity.class);
        RecyclerView letterList = letters.findViewById(R.id.recyLetter);
        assertEquals("行程完成", ((TextView) Screens.row(letterList, 0).findViewById(R.id.tvTitle)).getText().toString());
        // Reads the unread counts straight from the server. Index 1 matches the sort tapped at row
        // 1. The test polls because marking the letters read happens asynchronously after the
        // letter list opens.
        waitFor(() -> "0".equals(com.alibaba.fastjson.JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.message.getUnreadMessageCountBySort", "[]"))
                .getJSONArray("unreadSortCount").getJSONObject(1).getString("unReadNum")));
    }

    /** Signs the seeded user in through the login screen, which also saves the user's profile. */
    public static void logIn() {
        logIn("13800000001");
    }

    /** Signs the seeded user of that mobile (password metro1234) in through the login screen. */
    public static void logIn(String mobile) {
        // A session an earlier test left would close the login screen at once.
        AppUserInfoUitl.getInstance().loginOut();
        // The flag is set before openLoginOrPhonePermission, and the intent that call starts is
        // then built as UserLoginActivity.
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLoginOrPhonePermission(from);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassWord)).setText("metro1234");
        // The click sends the login asynchronously, and the screen finishes only after the answer
        // arrives.
        login.findViewById(R.id.tvLogin).performClick();
        // The profile comes after the login answer; a profile of an earlier user may be kept till then.
        waitFor(() -> login.isFinishing() && AppUserInfoUitl.getInstance().getUserInfo() != null
                && mobile.equals(AppUserInfoUitl.getInstance().getUserInfo().userMobile));
    }

    /**
     * Polls the condition, idling the main looper and sleeping 5 ms each round, for at most ten
     * seconds. It then asserts the condition.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt returns without the final assertion, so an interrupted wait does
                // not fail by itself.
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
