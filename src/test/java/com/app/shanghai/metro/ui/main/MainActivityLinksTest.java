/*
 * Checks how outside links, shortcut intents and pushed messages reach MainActivity and where each
 * one leads. Before each test the server is reset, any session is ended and the "page" preference
 * is set to 1. Each test builds MainActivity from an intent and idles the main looper so posted
 * work runs. It then inspects the current tab, the next started activity, the posted notification
 * or the latest dialog. Pushes arrive as PushMsgBean events on the default EventBus, which the
 * created activity receives. shown finds a tab's fragment by that tab's tag in main_tabs.
 */
package com.app.shanghai.metro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.PushMsgBean;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageNewActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.PushDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * Links and pushes into the main screen: the app's metro:// links reach it from outside, a
 * ride-code link and a shortcut's tab index select their tabs, a lottery link waits for the login
 * it asks for, and a pushed trip reminder shows its banner and notification, both leading to the
 * reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinksTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startOnTheHomePage() {
        MetroServer.reset();
        AppUserInfoUitl.getInstance().loginOut();
        // Preferences persist across tests, so this value is set again before every test.
        SharePreferenceUtils.putInt("page", 1);
    }

    @After
    public void logOut() {
        // The lottery test signs a user in, and this keeps that session from leaking into the next
        // test.
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void aRideCodeLinkAndAShortcutSelectTheirTabs() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("metro://qrcode"));
        // Resolving through the package manager proves the manifest's intent filter sends the link
        // to MainActivity, not just that MainActivity copes with it when started directly.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        // The tab switch is posted, so the looper must run before currentTab and the fragments are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, controller.get().currentTab);
        assertTrue(shown(controller.get(), 2) instanceof TicketFragmentNew);

        // newIntent delivers to the activity that is already running, as a shortcut does. The
        // tabIndex extra alone moves the selection from 2 to 1.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("tabIndex", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().currentTab);
    }

    @Test
    public void aLotteryLinkOpensTheLotteriesAfterTheLogin() {
        // MessageTotalPresenter-free login flows set the same flag as MessageTotalScreenTest.logIn
        // does before its login screen opens.
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("metro://com.app.shanghai.metro.lotteries?page=2"))).setup().get();
        // The link asks for a login, so MainActivity first starts the login screen, and the
        // lotteries open only after it succeeds.
        UserLoginActivity login = Screens.next(main, UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("metro1234");
        login.findViewById(R.id.tvLogin).performClick();
        // The login answer arrives asynchronously, so the test polls until MainActivity has
        // started its next activity.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent lotteries = shadowOf(main).getNextStartedActivity();
        assertEquals(MyRightsInterestsActivity.class.getName(), lotteries.getComponent().getClassName());
        // The link's page=2 arrives as extra 1, one less. The -1 default would show that the extra
        // is missing.
        assertEquals(1, lotteries.getIntExtra("PARCELABLE", -1));
    }

    @Test
    public void aPushedReminderShowsItsBannerAndNotification() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushMsgBean push = new PushMsgBean();
        push.setId("travelReminder_L7");
        push.setTitle("出行提醒");
        push.setContent("人民广场 → 南京东路 09:00");
        // An empty URL with an id of the form travelReminder_ plus a suffix leads to the trip
        // reminder, and the suffix after the underscore, L7, becomes the PARCELABLE extra.
        push.setUrl("");
        EventBus.getDefault().post(push);
        // The EventBus handler posts its UI work, so the looper is idled before the notification
        // and the banner exist.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // getSavedIntent reads the intent wrapped by the notification's PendingIntent without
        // sending it.
        Intent fromNotification = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TripRemindDetailActivity.class.getName(), fromNotification.getComponent().getClassName());
        assertEquals("L7", fromNotification.getStringExtra("PARCELABLE"));

        Dialog banner = ShadowDialog.getLatestDialog();
        assertTrue(banner instanceof PushDialog && banner.isShowing());
        assertEquals("出行提醒", ((TextView) banner.findViewById(R.id.tvTitle)).getText().toString());
        // Tapping the banner's detail starts the same reminder screen as the notification, with
        // pushFlag "1".
        banner.findViewById(R.id.tvDetail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals(TripRemindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("pushFlag"));
    }

    @Test
    public void aPushedCardPackageMessageOpensItsPageOnlyOnTap() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushMsgBean push = new PushMsgBean();
        push.setId("messageTarget_1");
        push.setTitle("卡包");
        push.setContent("新卡券已到账");
        // The URL code 0029 combined with a messageTarget_ id leads to the card package page.
        push.setUrl("0029");
        EventBus.getDefault().post(push);
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing is started by the push itself; the page opens only from the notification or from
        // a tap on the banner.
        assertNull(shadowOf(main).getNextStartedActivity());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(CardPackageNewActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDetail).performClick();
        assertEquals(CardPackageNewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Tab fragments are tagged with the main_tabs entry at their index. A tab that was never added
     * yields null.
     */
    private static Object shown(MainActivity main, int tab) {
        String tag = main.getResources().getStringArray(R.array.main_tabs)[tab];
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
