/*
 * Drives the Ride tab of MainActivity under Robolectric against MetroServer, then checks each
 * result in two places: the AppUserInfoUitl singleton and a direct query to the server. Before
 * each test the server is reset, permissions are granted and the device is made to report
 * Bluetooth LE. openRideTab builds the activity and stores it in the main field, and tearDown
 * destroys it there, so every test has to open the tab before it ends. tearDown also clears the
 * static ride-code data and logs out, because both outlive a single test. Dialogs are looked up
 * with shown, and asynchronous results are awaited with Screens.waitFor.
 */
package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import abc.metro.MetroQrCodeOperator128;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;
import com.app.shanghai.metro.ui.ticket.dialog.FamilyAccountSwitchDialog;
import com.app.shanghai.metro.ui.ticket.dialog.SwitchMetroPayTypeDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.widget.MessageDialog;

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
 * What the Shanghai Ride tab charges: switching the Metro Pay type, switching to another
 * family ticket's code, and activating the day ticket the user chose.
 */
@RunWith(RobolectricTestRunner.class)
public class RidePayTypeScreenTest {

    /**
     * Prepended to every server method name passed to MetroServer.handle in this class.
     */
    private static final String PREFIX = "com.bangdao.metro.travel.";

    /**
     * Only openRideTab sets this, and tearDown dereferences it, so a test that never opens the tab
     * would fail in tearDown with a NullPointerException.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void phoneWithBluetoothLe() {
        // Starts each test from the seeded server state, which holds the riders and tickets the
        // tests below rely on.
        MetroServer.reset();
        // Granted before the activity is built, so the tab's own permission checks already find
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // These three settings together make the device look capable of Bluetooth LE advertising:
        // adapter on, multiple advertisement supported, and the system feature present.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() {
        // Runs the full lifecycle down to destroy, then idles the looper so callbacks posted
        // during teardown run before the static state is cleared.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Tests wait on getDataHex containing a token, so a code left over from an earlier test
        // could satisfy a later wait by mistake.
        MetroQrCodeOperator128.data = null;
        AppUserInfoUitl.getInstance().loginOut();
        // The user-info singleton outlives the test here; a new process starts on the single page.
        AppUserInfoUitl.getInstance().isCurrentFamilyPage = false;
    }

    @Test
    public void anOpenedPayTypePickedInTheSwitchDialogChargesTheRideCode() {
        // The seeded rider 13800000002 opened Alipay and UnionPay.
        MessageTotalScreenTest.logIn("13800000002");
        View ride = openRideTab();
        ride.findViewById(R.id.flChangePayType).performClick();
        // The dialog may appear only after asynchronous work, so the test polls for it instead of
        // reading it right away.
        Screens.waitFor(() -> shown(SwitchMetroPayTypeDialog.class) != null);
        RecyclerView types = shown(SwitchMetroPayTypeDialog.class).findViewById(R.id.recyView);
        // Three rows are listed, and the row at index 1 must carry the UnionPay title; the click
        // goes to that row.
        assertEquals(3, types.getAdapter().getItemCount());
        View union = Screens.row(types, 1);
        assertEquals("云闪付", ((TextView) union.findViewById(R.id.tvDetaultPayTitle)).getText().toString());
        union.performClick();

        // The choice reaches the local singleton first; the server query then confirms the new pay
        // type was stored there too.
        Screens.waitFor(() -> "unionmetropay".equals(AppUserInfoUitl.getInstance().getMetroPayType()));
        assertTrue(MetroServer.get().handle(PREFIX + "user.getUserInfo.get", "[]").contains("\"metropayType\":\"unionmetropay\""));
    }

    @Test
    public void anotherFamilyTicketPickedOnTheFamilyPageShowsItsCode() {
        MessageTotalScreenTest.logIn();
        // A second family ticket is opened (as the family-ticket screen does).
        MetroServer.get().handle(PREFIX + "familyTicket.open", "[{\"qrCodeIndex\":2}]");
        // Reads the accountToken of family ticket 2 from the server so the ride code shown later
        // can be matched against it.
        String second = JSON.parseObject(MetroServer.get().handle(PREFIX + "familyTicket.qrCode",
                "[{\"qrCodeIndex\":2}]")).getJSONObject("data").getString("accountToken");
        View ride = openRideTab();
        ((ViewPager) ride.findViewById(R.id.viewPager)).setCurrentItem(1);
        View flSwitch = ride.findViewById(R.id.flSwitch);
        // Moving to page 1 is asynchronous; both the current QR code index becoming 1 and the
        // switch control being shown must hold before it can be clicked.
        Screens.waitFor(() -> AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 1 && flSwitch.isShown());

        flSwitch.performClick();
        Screens.waitFor(() -> shown(FamilyAccountSwitchDialog.class) != null);
        RecyclerView tickets = shown(FamilyAccountSwitchDialog.class).findViewById(R.id.recyView);
        // The seeded ticket plus the one opened above make two rows; row 1 is the newly opened
        // one.
        assertEquals(2, tickets.getAdapter().getItemCount());
        Screens.row(tickets, 1).performClick();
        // String.valueOf turns a null getDataHex into the text "null", so the wait keeps polling
        // instead of throwing.
        Screens.waitFor(() -> String.valueOf(MetroQrCodeOperator128.getDataHex()).contains(second));
        assertEquals(2, AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
    }

    @Test
    public void theChosenDayTicketIsActivatedFromTheRideTabAndItsCodeShown() throws InterruptedException {
        MessageTotalScreenTest.logIn();
        // The user bought the seeded one-day ticket to ride on (the opening page's day-ticket
        // purchase marks it so), and starts on the Home page (Mine, interface display).
        AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(98);
        AppUserInfoUitl.getInstance().saveDayOpenStatus();
        SharePreferenceUtils.putInt("page", 1);
        View ride = openRideTab();
        TextView handle = ride.findViewById(R.id.tvNoticeHandle);
        // Polls until the notice handle carries the expected tag and is visible, so the click
        // below lands on the right notice.
        Screens.waitFor(() -> "3526".equals(handle.getTag()) && handle.isShown());
        // The ride-code library asks for a code at most once in two seconds: the user reads the prompt.
        Thread.sleep(2000);
        handle.performClick();
        // Idling lets the MessageDialog be created; without it shown would return null and the
        // click would throw.
        shadowOf(Looper.getMainLooper()).idle();
        shown(MessageDialog.class).findViewById(R.id.tvSure).performClick();

        // Polls the server until its active-ticket list holds DT000001, then reads the
        // accountToken of the first entry in that list.
        Screens.waitFor(() -> MetroServer.get().handle(PREFIX + "dayTicket.getActiveTicket", "[{}]").contains("DT000001"));
        String token = JSON.parseObject(MetroServer.get().handle(PREFIX + "dayTicket.getActiveTicket", "[{}]"))
                .getJSONArray("list").getJSONObject(0).getString("accountToken");
        // The activation has taken effect only once that token shows up in the code held by
        // MetroQrCodeOperator128.
        Screens.waitFor(() -> String.valueOf(MetroQrCodeOperator128.getDataHex()).contains(token));
    }

    /**
     * setup runs create, start and resume; selectTab(2) and then an idle commits the fragment
     * change, and the fragment is found by main_tabs entry 2, the same index as selectTab.
     */
    private View openRideTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        return main.get().getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The last dialog of the type shown. */
    private static Dialog shown(Class<? extends Dialog> type) {
        // The loop overwrites found on every match, so the last showing dialog of the type wins;
        // the result is null when none is showing.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }
}
