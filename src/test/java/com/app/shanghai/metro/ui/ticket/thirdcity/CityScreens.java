/*
 * Helpers for partner-city screen tests under Robolectric: a test signs in, builds screens through
 * openRideTab, start or follow, drives them by clicks and waits with waitFor, which advances the
 * main looper until a condition holds. Every activity built here is recorded in SCREENS through
 * started. A partner platform server may be started lazily by pickFromCityList. Both are static
 * state that finish must tear down after each test, newest screen first. Screens that a click
 * starts are taken from the shadow's queue of started intents, so start, follow and pageOpened
 * consume those intents in order.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.ticket.dialog.MerchantQrListDialog;
import com.app.shanghai.metro.ui.ticket.open.OpenThirdSureActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import standin.metroserver.MetroServer;
import stubs.partner.InterconServer;

/**
 * Steps the partner-city screen tests share: the seeded user signed in through the login screen, the
 * Ride tab of a chosen city as the main screen builds it after a city switch, the screens a click
 * starts, and waiting for the SDKs' and servers' answers.
 */
public final class CityScreens {

    /**
     * Controllers of every screen built through started, in build order; finish destroys them in
     * reverse, so the newest screen goes first as a back stack unwinds, and then empties the list.
     */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();
    /**
     * The interconnection platform server, started on first use by pickFromCityList and shared
     * until finish stops it; null means none is running.
     */
    private static InterconServer platform;

    private CityScreens() {
    }

    /** A fresh metro server and the seeded user signed in. */
    public static void signIn() {
        // The reset comes first so that the login runs against a fresh server state.
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
    }

    /** Alipay is on the phone, and opens its alipays:// links. */
    public static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(alipay);
        ResolveInfo opener = new ResolveInfo();
        opener.activityInfo = new ActivityInfo();
        opener.activityInfo.packageName = alipay.packageName;
        opener.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), opener);
    }

    /**
     * The main screen from the launcher with the Ride tab of the city (merchant id), switched to as
     * picking it in the city list does.
     */
    public static MainActivity openRideTab(String cityCode) {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent is used so that the main screen starts with the same
        // intent the launcher would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = started(Robolectric.buildActivity(MainActivity.class, launch).setup()).get();
        // Tab index 2 is the Ride tab; rideFragment finds that fragment by the third entry of
        // main_tabs, so the two must stay in step.
        main.selectTab(2);
        // As a user does, the city is picked after the Shanghai tab has placed its new-city notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return switchCity(main, cityCode);
    }

    /** The city (merchant id) as the city list hands it on. */
    public static QrMarchant city(String cityCode) {
        QrMarchant city = new QrMarchant();
        city.merchantId = cityCode;
        return city;
    }

    /** The main screen's Ride tab switched to the city (merchant id), as picking it in the city list does. */
    public static MainActivity switchCity(MainActivity main, String cityCode) {
        main.switchCity(city(cityCode));
        // Idling the main looper lets the work the switch posts run to the end before the screen
        // is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Opens the Ride tab's city list, checks that the city (its name in the list) reads opened and
     * picks it, as the user does; answers the Ride tab's page of that city.
     */
    public static View pickFromCityList(MainActivity main, String cityName) throws IOException {
        // the list asks the interconnection platform for its cities' state as well
        if (platform == null) {
            // Port 0 lets the server take any free port; the system property then points the app
            // at its base URL, and finish clears both.
            platform = (InterconServer) new InterconServer().start(0);
            System.setProperty("intercon.IAFCURLTEST", platform.baseUrl());
        }
        // as a user does, the list is opened after the tab has placed its new-city notice
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The current Ride fragment is kept so that the wait below can tell when picking a city
        // has replaced it with a new instance.
        Fragment before = rideFragment(main);
        before.getView().findViewById(R.id.ll_select_qrcode).performClick();
        waitFor(() -> cityList(main) != null);
        RecyclerView rows = cityList(main).findViewById(R.id.recyQrList);
        // Measuring and laying the list out at 1080 by 4000 pixels makes it bind view holders for
        // the rows that fit, because findViewHolderForAdapterPosition only returns bound rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        View row = null;
        // The loop stops at the first row whose tvDesc text equals the name.
        for (int i = 0; i < rows.getAdapter().getItemCount() && row == null; i++) {
            View at = rows.findViewHolderForAdapterPosition(i).itemView;
            row = cityName.equals(text(at, R.id.tvDesc)) ? at : null;
        }
        assertNotNull(cityName + " is not in the city list", row);
        // The row's status must read has_open, so a city that is not yet opened fails here before
        // it is picked.
        assertEquals(main.getString(R.string.has_open), text(row, R.id.tvDescStatus));
        row.performClick();
        // Both conditions are needed: the fragment must be a new instance, and its view must be
        // created before it is handed back.
        waitFor(() -> rideFragment(main) != before && rideFragment(main).getView() != null);
        return rideFragment(main).getView();
    }

    /** The city list shown over this main screen (not one that an earlier screen shows). */
    static Dialog cityList(MainActivity main) {
        // getShownDialogs keeps every dialog shown during the test, including one from an earlier
        // main screen when openRideTab runs twice. Matching the dialog's base context against this
        // main screen picks out its own list; null means none is showing yet.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MerchantQrListDialog && dialog.isShowing()
                    && ((ContextWrapper) dialog.getContext()).getBaseContext() == main) {
                return dialog;
            }
        }
        return null;
    }

    public static Fragment rideFragment(MainActivity main) {
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Closes the screens the test started, so that none stays subscribed to the event bus (a
     * static) for the next test, and signs the user out, which forgets the city too (the
     * preference store is a static as well).
     */
    public static void finish() {
        // what the last clicks posted runs first (the click debouncer is a static too)
        shadowOf(Looper.getMainLooper()).idle();
        // Each controller is paused, stopped and destroyed in that lifecycle order.
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            SCREENS.get(i).pause().stop().destroy();
        }
        SCREENS.clear();
        // Signing out is what clears the stored city, so the next test starts without one.
        AppUserInfoUitl.getInstance().loginOut();
        if (platform != null) {
            System.clearProperty("intercon.IAFCURLTEST");
            platform.stop();
            platform = null;
        }
    }

    /** Mine → wallet → bills from the main screen: the ride city's bill list once it holds its rows. */
    public static RecyclerView bills(MainActivity main, int rows) {
        MetroNavigator.openMyWalletDetail(main);
        // follow takes the intent that openMyWalletDetail started and builds the wallet detail
        // screen from it.
        RecyclerView list = follow(main, MyWalletDetailAct.class).findViewById(R.id.recyclerView);
        // The count alone is not enough: a child count above zero means the rows were also laid
        // out, not just handed to the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    /** The city's Ride tab, opened again from the launcher, draws the ride code. */
    public static void rideCodeShows(String cityCode) {
        // This builds a second main screen, also recorded for finish; the wait ends once the code
        // image holds a bitmap.
        ImageView code = rideFragment(openRideTab(cityCode)).getView().findViewById(R.id.imgScanCode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
    }

    /** Starts the screen the last click asked for, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return start(from, screen).get();
    }

    public static <T extends Activity> ActivityController<T> start(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // taken only once; when the classes differ, the assertion message names the class that was
        // actually started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        // setup runs the screen through create, start, resume and visible, so it is ready for
        // clicks.
        return started(Robolectric.buildActivity(screen, intent).setup());
    }

    private static <T extends Activity> ActivityController<T> started(ActivityController<T> screen) {
        // Recording the controller here is what lets finish destroy the screen after the test.
        SCREENS.add(screen);
        return screen;
    }

    /** Agrees on the city's terms screen (opened for a result) and hands the result back. */
    public static void agreeForResult(Activity host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no terms screen started", started);
        ThirdCityCommonOpenSureActivity sure = started(Robolectric.buildActivity(
                ThirdCityCommonOpenSureActivity.class, started.intent).setup()).get();
        ((CheckBox) sure.findViewById(R.id.cbContract)).setChecked(true);
        sure.findViewById(R.id.tvSure).performClick();
        shadowOf(host).receiveResult(started.intent, shadowOf(sure).getResultCode(), shadowOf(sure).getResultIntent());
    }

    /** Agrees on the pay authorisation screen, which tells the open pages by an event. */
    public static void agreeByEvent(Activity host) {
        OpenThirdSureActivity sure = follow(host, OpenThirdSureActivity.class);
        ((CheckBox) sure.findViewById(R.id.cbContract)).setChecked(true);
        // No result is handed back here; the host learns of the agreement only through the event
        // the screen posts.
        sure.findViewById(R.id.tvSure).performClick();
    }

    /** Waits for the web page the screen opens and gives its address (other starts are passed over). */
    public static String pageOpened(Activity from) {
        // A one-element array holds the found intent because the lambda can only capture
        // effectively final locals.
        Intent[] page = new Intent[1];
        waitFor(() -> {
            // Each turn drains started intents until one for H5ActivitiesActivity appears and
            // passes over the others; intents queued after the match stay in the queue.
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && page[0] == null;
                    next = shadowOf(from).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(H5ActivitiesActivity.class.getName())) {
                    page[0] = next;
                }
            }
            return page[0] != null;
        });
        // The address is the "url" string inside the Bundle that the page's intent carries under
        // "PARCELABLE".
        return ((Bundle) page[0].getParcelableExtra("PARCELABLE")).getString("url");
    }

    public static String text(View root, int id) {
        // String.valueOf turns null text into "null" instead of throwing.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Lets the main thread run until the condition holds; the condition is asked once a turn. */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 15000 ms of wall-clock time, not looper time.
        long deadline = System.currentTimeMillis() + 15000;
        // The condition is asked once before the loop, so a condition that already holds returns
        // without advancing the looper.
        boolean met = condition.getAsBoolean();
        while (!met && System.currentTimeMillis() < deadline) {
            // a frame's time passes too, so that lists lay out the rows they were given
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            try {
                // The real 10 ms sleep gives background threads, such as HTTP calls to the test
                // servers, time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt restores the flag and ends the wait; the assertion below then
                // passes only if the condition was met.
                Thread.currentThread().interrupt();
                break;
            }
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }
}
