/*
 * Runs QDMetroService against a QdMetroServer started for each test. setUp makes the device check
 * pass by granting location, declaring Bluetooth LE and enabling the adapter, then wires listeners
 * that record device checks and code results. start() checks the device and requests a code. A
 * gate packet fed to bleDataListener is reported to the server and moves the user inside, and the
 * next start() then returns an exit code. awaitEvents polls the shared event list while running
 * main-looper work.
 */
package com.zentevio.qdmetro.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import abc.md.BleUtils;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;

import com.zentevio.qdmetro.qrcode.entity.ApiResponse;
import com.zentevio.qdmetro.qrcode.listener.OnShowQrCodeListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.partner.QdMetroServer;

/**
 * Qingdao ride code against the local QR server: device checks, sign-up and the entry/exit code
 * switching after the gate reports the current code.
 */
@RunWith(RobolectricTestRunner.class)
public class QDMetroServiceTest {

    private QdMetroServer server;
    private QDMetroService service;
    private final List<String> events = new ArrayList<>();
    private final List<Integer> checks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = (QdMetroServer) new QdMetroServer().start(0);
        Application app = RuntimeEnvironment.getApplication();
        // Location permission, the Bluetooth LE feature and an enabled adapter are the device
        // conditions the service checks, so start() can get past its device check.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter.getDefaultAdapter().enable();
        service = new QDMetroService(app);
        // The service talks only to the local server's base address.
        service.init(server.baseUrl(), "QD-LOCAL-MERCHANT", "");
        service.setUserInfo("u1");
        // Every device-check result is recorded; tests read the last one.
        service.setOnCheckDeviceListener(checks::add);
        service.setOnShowQrCodeListener(new OnShowQrCodeListener() {
            @Override
            public void onShowQrCodeSuccess(String data, int status) {
                // Recorded as "ok:status:data", so tests can split it into three parts.
                events.add("ok:" + status + ":" + data);
            }

            @Override
            public void onShowQrCodeError(int code, String msg) {
                events.add("error:" + code);
            }
        });
    }

    @After
    public void tearDown() {
        // Releases the service before the server stops. The method name is spelled as the service
        // defines it.
        service.destory();
        server.stop();
    }

    @Test
    public void apiResponseCodes() {
        // "0000" counts as success and "1001" as a login error. The no-argument response has an
        // empty message rather than null.
        assertTrue(new ApiResponse<String>("0000", "").isSuccess());
        assertTrue(new ApiResponse<String>("1001", "").isLoginError());
        assertEquals("", new ApiResponse<String>().getMessage());
    }

    @Test
    public void gatePacketNeedsTheCurrentCode() {
        // A gate packet is valid only when there is a current code.
        assertTrue(BleUtils.isValidData("0102030405180A", "ABCD"));
        assertTrue(!BleUtils.isValidData("0102030405180A", ""));
        // An odd number of hex digits (13 here) is refused.
        assertTrue(!BleUtils.isValidData("0102030405180", "ABCD"));
        // Hex comes back in upper case whatever case went in.
        assertEquals("00FF10", BleUtils.bytesToHex(BleUtils.toBytes("00ff10")));
    }

    @Test
    public void unsignedUserGetsNoCode() throws Exception {
        service.start();
        awaitEvents(1);
        // The device check passes, yet the service still reports that the user has not signed up,
        // with METRO_CODE_NO_SIGN.
        assertEquals(Integer.valueOf(QDMetroService.DEVICE_CHECK_SUCCESS), checks.get(checks.size() - 1));
        assertEquals("error:" + QDMetroService.METRO_CODE_NO_SIGN, events.get(0));
    }

    @Test
    public void entryCodeTurnsIntoExitCodeAfterTheGate() throws Exception {
        server.signUp("u1");
        service.start();
        awaitEvents(1);
        // The limit of 3 keeps the data part whole even if it contains a colon.
        String[] first = events.get(0).split(":", 3);
        assertEquals("ok", first[0]);
        assertEquals(String.valueOf(QDMetroService.METRO_CODE_STATUS_IN), first[1]);
        // The listener gets the code as Base64, while the service keeps it as upper-case hex, so
        // both forms must match.
        String hex = BleUtils.bytesToHex(Base64.decode(first[2], Base64.NO_WRAP));
        assertEquals(hex, service.qrCodeData);

        // The packet is the fixed header followed by the first 8 hex digits (4 bytes) of the
        // current code, as a gate would report it.
        service.bleDataListener.onData(BleUtils.toBytes("0102030405180A" + hex.substring(0, 8)));
        // The report reaches the server asynchronously, so this polls for up to 100 × 20 ms.
        for (int i = 0; i < 100 && !server.isInside("u1"); i++) {
            Thread.sleep(20);
        }
        assertTrue(server.isInside("u1"));
        // Restarting makes the service fetch a fresh code, which now carries the exit status.
        service.stop();
        service.start();
        awaitEvents(2);
        assertEquals(String.valueOf(QDMetroService.METRO_CODE_STATUS_OUT), events.get(1).split(":", 3)[1]);
    }

    @Test
    public void aShortGateNotificationIsIgnored() {
        // A 3-byte notification is too short to hold a gate packet, so no event is raised.
        service.bleDataListener.onData(new byte[]{1, 2, 3});
        assertTrue(events.isEmpty());
    }

    private void awaitEvents(int count) throws InterruptedException {
        // Up to 250 rounds, about five seconds. It sleeps before idling the main looper so
        // background answers have time to post.
        for (int i = 0; i < 250 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the QR server", events.size() >= count);
    }
}
