/*
 * Runs MainActivity's Ride tab end to end under Robolectric against MetroServer and a local
 * GatewayServer. setUp signs in at the server and saves the auth token. It also points
 * ApiEndpoints.GATEWAY_URL at the gateway, grants permissions and presents the phone as Bluetooth
 * LE capable. tearDown undoes these steps, destroying the activity first. openRideTab selects tab
 * 2 and idles until MetroCore holds a code. The first test reads the encrypted offline files back
 * through saved and checks the code's on-screen size and the menu. The second walks from the Ride
 * menu through the ticket office to a stored entry record in DayTickGuard.
 */
package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TravelRecordModel;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.bom.BomActivity;
import com.app.shanghai.metro.ui.bom.inStation.InActivity;
import com.app.shanghai.metro.ui.bom.widget.SelectDialog;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.RideMenuDialog;
import com.shmetro.library.MetroCore;
import com.shmetro.library.SdkConfig;

import abc.metro.MetroQrCodeOperator128;
import abc.travel.DayTickGuard;
import app.station.ApiEndpoints;
import app.station.ByteUtil;
import app.station.CipherUtil;
import app.station.FileStore;
import app.station.StationStore;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;
import stubs.partner.GatewayServer;

/**
 * On the Shanghai Ride tab of a phone with Bluetooth LE: the ride code from the server
 * is shown, refreshed on the server's period and kept for offline use (with the station list the
 * library asks the gateway for); from its menu the ticket office fixes a missing entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RideCodeScreenTest {

    private GatewayServer gateway;
    /**
     * GATEWAY_URL is static and shared by every test in the process, so its earlier value is kept
     * here for tearDown to restore.
     */
    private String gatewaySetting;
    /**
     * Set only by openRideTab, yet tearDown calls main.pause() on it unconditionally, so every
     * test must open the ride tab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        MetroServer.reset();
        String login = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        // The app reads the login from AppUserInfoUitl, so the token the server issued is stored
        // there; tearDown logs out again.
        AppUserInfoUitl.getInstance().saveAuthToken(JSON.parseObject(login).getString("authToken"));
        // The ride-code library asks the gateway for the station list.
        gateway = (GatewayServer) new GatewayServer().start(0);
        gatewaySetting = ApiEndpoints.GATEWAY_URL;
        // The library reaches the gateway at /mgw.htm under the running server's base URL, on the
        // port chosen at start.
        ApiEndpoints.GATEWAY_URL = gateway.baseUrl() + "/mgw.htm";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is switched on and, together with multiple advertisement support and the
        // declared LE feature, the phone matches the Bluetooth LE case this test covers.
        adapter.enable();
        ((ShadowBluetoothAdapter) shadowOf(adapter)).setIsMultipleAdvertisementSupported(true);
    }

    @After
    public void tearDown() {
        // Leaving the app stops the ride code and its refresh timer.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        ApiEndpoints.GATEWAY_URL = gatewaySetting;
        gateway.stop();
        // MetroQrCodeOperator128.data is static; clearing it keeps one test's code out of the
        // next.
        MetroQrCodeOperator128.data = null;
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theRideCodeIsShownAndKeptForOfflineUseWithItsRefreshPeriod() {
        MainActivity main = openRideTab();
        File dir = new File(FileStore.getRootPath(), SdkConfig.getUserId());
        // The offline copy must equal the code MetroCore holds; the files live in a folder named
        // after the SDK user id.
        assertEquals(MetroCore.getQrcode(), saved(dir, "metro_qr.metro"));
        // The refresh period is saved as the text "60" and also applied as timeOffset 60 in
        // MetroQrCodeOperator128.
        assertEquals("60", saved(dir, "metro_refreshInterval.metro"));
        assertEquals(60, MetroQrCodeOperator128.timeOffset);
        // The code is drawn at a size a gate can read.
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        View code = main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.imgScanCode);
        float dp = code.getResources().getDisplayMetrics().density;
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when no part of the view is on screen. The visible part
        // must be at least 150 dp each way, e.g. 450 px at density 3.
        assertTrue(code.getGlobalVisibleRect(seen) && seen.width() >= 150 * dp && seen.height() >= 150 * dp);
        // The ride menu must offer the ticket-office entry for the second test to use.
        assertTrue(openMenu(main).findViewById(R.id.vBom).isShown());
        // The library's station list (names of the gates' station codes) came from the metro server.
        assertTrue(StationStore.getStationJson(main).contains("\"stationNo\":\"0123\",\"stationName\":\"人民广场\""));
    }

    @Test
    public void theTicketOfficeFixesAMissingEntryOfTheShownCode() {
        MainActivity main = openRideTab();
        openMenu(main).findViewById(R.id.vBom).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BomActivity.class.getName(), intent.getComponent().getClassName());
        BomActivity bom = Robolectric.buildActivity(BomActivity.class, intent).setup().get();
        // Let the new screen's setup work run before its labels are read.
        RecordingViews.idle(10);
        // The page's two actions say what went wrong at the gate.
        assertEquals(bom.getString(R.string.Unabletogetintothestation),
                ((TextView) bom.findViewById(R.id.vIn)).getText().toString());
        assertEquals(bom.getString(R.string.Unabletogetoutofthestation),
                ((TextView) bom.findViewById(R.id.vOut)).getText().toString());
        // Cannot get out: the entry is missing. Confirm, then pick the station of the entry.
        bom.findViewById(R.id.vOut).performClick();
        RecordingViews.idle(10);
        // Confirming the dialog that the "cannot get out" action shows starts InActivity, which is
        // built next from the started intent.
        shown(MessageDialog.class).findViewById(R.id.tvSure).performClick();
        InActivity in = Robolectric.buildActivity(InActivity.class, shadowOf(bom).getNextStartedActivity()).setup().get();
        RecordingViews.idle(100);
        // Submitting before a station is picked asks for one.
        in.findViewById(R.id.tvCommit).performClick();
        RecordingViews.idle(1);
        assertEquals(in.getString(R.string.Pleaseselectthestationsite),
                ((TextView) shown(MessageDialog.class).findViewById(R.id.tvMsg)).getText().toString());
        // Dismiss the prompt, then open the station chooser.
        shown(MessageDialog.class).findViewById(R.id.tvSure).performClick();
        in.findViewById(R.id.tvInStation).performClick();
        RecordingViews.idle(100);
        // The user turns the station wheel (line 1, the first line) to 人民广场 and confirms.
        Dialog select = shown(SelectDialog.class);
        WheelPicker stationWheel = select.findViewById(R.id.wp2);
        List<?> stationsOfLine = stationWheel.getData();
        // Find 人民广场 on the wheel by name rather than by a fixed index; if the name is missing, the
        // loop runs past the list and get throws.
        int square = 0;
        while (!"人民广场".equals(String.valueOf(stationsOfLine.get(square)))) {
            square++;
        }
        stationWheel.setSelectedItemPosition(square);
        select.findViewById(R.id.btnSure).performClick();
        RecordingViews.idle(10);
        assertEquals("人民广场", ((TextView) in.findViewById(R.id.tvInStation)).getText().toString());
        in.findViewById(R.id.tvCommit).performClick();
        // Submitting goes to the server. Poll for up to 2000 rounds until InActivity finishes,
        // which the test takes as the entry fix being accepted.
        for (int i = 0; i < 2000 && !in.isFinishing(); i++) {
            RecordingViews.idle(1);
        }

        assertTrue(in.isFinishing());
        // queryRecords gives an RxJava stream; blockingFirst waits for its first list, which must
        // hold exactly one record marked as an entry.
        List<TravelRecordModel> records = DayTickGuard.queryRecords(in).blockingFirst();
        assertEquals(1, records.size());
        assertEquals(DayTickGuard.MARK_IN, records.get(0).getMark());
        // The record names the station the user picked.
        assertEquals("人民广场", records.get(0).getInStationName());
    }

    /**
     * Shared by both tests and the only place main is set. It polls until MetroCore.getQrcode() is
     * non-empty or 2000 rounds pass, then 20 more rounds let the tab draw the code.
     */
    private MainActivity openRideTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().selectTab(2);
        for (int i = 0; i < 2000 && MetroCore.getQrcode().isEmpty(); i++) {
            RecordingViews.idle(1);
        }
        RecordingViews.idle(20);
        return main.get();
    }

    /** The ride tab's "more" menu. */
    private static Dialog openMenu(MainActivity main) {
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[2];
        Fragment ride = main.getSupportFragmentManager().findFragmentByTag(tag);
        ride.getView().findViewById(R.id.vMore).performClick();
        RecordingViews.idle(1);
        return shown(RideMenuDialog.class);
    }

    /** The last dialog of the type shown (loading dialogs come and go beside it). */
    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = dialog;
            }
        }
        return found;
    }

    /** The offline file of the code ending in name, decrypted with the library's key. */
    private static String saved(File dir, String name) {
        // dir.list() returns null when the folder is missing, which throws here. Only the first
        // file whose name ends with name is read. Its bytes are turned into text and decrypted
        // with SdkConfig.getCipherKey(), and null is returned when nothing matches.
        for (String file : dir.list()) {
            if (file.endsWith(name)) {
                byte[] bytes = FileStore.readFile(new File(dir, file).getPath());
                return CipherUtil.decrypt(SdkConfig.getCipherKey(), ByteUtil.bytesToString(bytes));
            }
        }
        return null;
    }
}
