/*
 * Starts two partner servers once for the class and points the app at them through system
 * properties, which are cleared and the servers stopped after the last test. Before each test
 * Bluetooth is reported on, with BLE and multiple advertisement. After each test the main looper
 * is drained and the user logged out. The tests select tab 2 of MainActivity, open the city list
 * dialog that CityScreens finds, and read or tap its rows. They wait with runUntil, which moves
 * the looper clock, or with MessageTotalScreenTest.waitFor. Tests that pick a city remove the
 * stored TicketType in finally, even when an assertion fails.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;
import stubs.partner.InterconServer;
import stubs.partner.XmBrtServer;

/**
 * On the Ride tab a signed-in user opens the city list, sees each city's open state and picks
 * Xiamen; till then the tab tells of the new cities.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickScreenTest {

    /**
     * Static so that one pair of servers serves every test in the class.
     */
    private static InterconServer intercon;
    private static XmBrtServer xiamen;

    @BeforeClass
    public static void startPartners() throws Exception {
        intercon = (InterconServer) new InterconServer().start(0);
        xiamen = (XmBrtServer) new XmBrtServer().start(0);
        System.setProperty("intercon.IAFCURLTEST", intercon.baseUrl());
        // The Xiamen base URL gets a trailing slash, the intercon one does not.
        System.setProperty("xmbrt.baseUrl", xiamen.baseUrl() + "/");
    }

    @AfterClass
    public static void stopPartners() {
        System.clearProperty("intercon.IAFCURLTEST");
        System.clearProperty("xmbrt.baseUrl");
        intercon.stop();
        xiamen.stop();
    }

    @After
    public void logOut() {
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Before
    public void bluetoothOn() {
        // Reports Bluetooth on, with BLE and multiple advertisement, to any screen that checks
        // these.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @Test
    public void theCityListShowsEachCitysStateAndPickingXiamenShowsItsRideCode() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.selectTab(2);
            shadowOf(Looper.getMainLooper()).idle();
            // The user looks at the tab a moment (its new-city notice is placed 200 ms after it comes).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ride(main).getView().findViewById(R.id.ll_select_qrcode).performClick();
            MessageTotalScreenTest.waitFor(() -> CityScreens.cityList(main) != null);
            Dialog dialog = CityScreens.cityList(main);
            RecyclerView list = dialog.findViewById(R.id.recyQrList);
            // Measuring and laying the list out at 1080 by 4000 gives every row a view holder.
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            StringBuilder rows = new StringBuilder();
            // Stays -1 if no row is named 厦门地铁.
            int xiamenRow = -1;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                String name = ((TextView) row.findViewById(R.id.tvDesc)).getText().toString();
                // Builds "name:status " pairs, searched below and also used as the failure
                // message.
                rows.append(name).append(':').append(((TextView) row.findViewById(R.id.tvDescStatus)).getText()).append(' ');
                if (name.equals("厦门地铁")) {
                    xiamenRow = i;
                }
            }
            String open = main.getString(R.string.has_open);
            String closed = main.getString(R.string.no_open);
            // Xiamen reads has_open, while Hefei and Lanzhou read no_open for this user.
            assertTrue(rows.toString(), rows.toString().contains("厦门地铁:" + open));
            assertTrue(rows.toString(), rows.toString().contains("合肥轨道交通:" + closed));
            assertTrue(rows.toString(), rows.toString().contains("兰州地铁:" + closed));

            list.findViewHolderForAdapterPosition(xiamenRow).itemView.performClick();
            MessageTotalScreenTest.waitFor(() -> ride(main) instanceof XiaMenTicketFragment);
            assertTrue(!dialog.isShowing());
            // Picking Xiamen makes its city code the current QR type.
            assertEquals(CityCode.CityCodeXm.getCityCode(), AppUserInfoUitl.getInstance().getCurrentQrType());
            // Xiamen's ride code: the SDK builds it from the factor data its server answers for the user's token
            ImageView code = ride(main).getView().findViewById(R.id.imgScanCode);
            // The code image ends up as a TransitionDrawable. Its second layer, the loaded image,
            // must have a real width.
            runUntil(() -> code.getDrawable() instanceof TransitionDrawable);
            assertTrue(((TransitionDrawable) code.getDrawable()).getDrawable(1).getIntrinsicWidth() > 0);
        } finally {
            SharePreferenceUtils.remove("TicketType");
        }
    }

    @Test
    public void theRideTabTellsOfTheNewCitiesTillTheCityListIsOpened() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        TextView newCities = ride(main).getView().findViewById(R.id.tvNewCity);
        // The expected notice is read from the server's popup template, so the test follows
        // whatever text the server holds.
        String notice = JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.interconnect.getConnectPopupTemplate", "[]")).getString("popupTemplate");
        // runUntil rather than waitFor, because the notice is placed 200 ms later and needs the
        // looper clock to move.
        runUntil(() -> notice.contentEquals(newCities.getText()) && newCities.isShown());

        ride(main).getView().findViewById(R.id.ll_select_qrcode).performClick();
        // Opening the city list hides the notice at once.
        assertTrue(!newCities.isShown());
        // A city not opened has its open button, labelled and of a size to tap.
        MessageTotalScreenTest.waitFor(() -> CityScreens.cityList(main) != null);
        RecyclerView list = CityScreens.cityList(main).findViewById(R.id.recyQrList);
        int buttons = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View open = Screens.row(list, i).findViewById(R.id.tvOpen);
            if (open.getVisibility() == View.VISIBLE) {
                assertEquals(main.getString(R.string.Goopen), ((TextView) open).getText().toString());
                // A positive width and height shows the button was laid out with a size to tap.
                assertTrue(open.getWidth() > 0 && open.getHeight() > 0);
                buttons++;
            }
        }
        assertTrue(buttons > 0);
    }

    @Test
    public void aCityListThatComesAfterTheCityIsSwitchedIsDroppedWithTheOldPage() {
        MetroServer.reset();
        MessageTotalScreenTest.logIn();
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here, so a late answer for a page that is
        // gone shows up as an entry.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.selectTab(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View cityButton = ride(main).getView().findViewById(R.id.ll_select_qrcode);
            cityButton.performClick();
            MessageTotalScreenTest.waitFor(() -> CityScreens.cityList(main) != null);
            RecyclerView list = CityScreens.cityList(main).findViewById(R.id.recyQrList);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            // While this block holds the server object's monitor, server code that synchronizes on
            // the same object waits. The second list request is therefore not answered until the
            // switch to Xiamen is done.
            synchronized (MetroServer.get()) {
                // the user taps the button again on a slow network, and picks Xiamen from the list shown
                cityButton.performClick();
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    View row = list.findViewHolderForAdapterPosition(i).itemView;
                    if ("厦门地铁".contentEquals(((TextView) row.findViewById(R.id.tvDesc)).getText())) {
                        row.performClick();
                    }
                }
                MessageTotalScreenTest.waitFor(() -> ride(main) instanceof XiaMenTicketFragment);
            }
            // the second list comes after the Shanghai page that asked for it is gone
            long until = System.currentTimeMillis() + 1000;
            // Runs the looper for a second of wall time, so the late list arrives and is handled.
            runUntil(() -> System.currentTimeMillis() > until);
            // The collected errors are the failure message, so a crash shows what was thrown.
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Restores the default error handler for later tests.
            RxJavaPlugins.reset();
            SharePreferenceUtils.remove("TicketType");
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (frames, timers, image loads). */
    public static void runUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time. Each round moves the looper clock 20 ms and
        // sleeps 5 ms, so work on other threads can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and returns without the final check.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Checks once more after the loop, so a condition still false at the deadline fails with
        // "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Fragment ride(MainActivity main) {
        // Tab 2's fragment is tagged with the third entry of main_tabs.
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
