package com.shmetro.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import abc.listener.DisplayController;
import abc.listener.StateListener;
import abc.metro.MetroQrCodeOperator128;
import abc.model.QrCodeInfo;
import app.station.ByteUtil;
import app.station.DeviceKeyUtil;
import app.station.FileStore;
import app.station.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Shanghai ride-code library stand-ins over the project's own code: MetroCore reads what
 * abc.metro.QrBleAdvertiser saves, QrCodeManager runs the advertiser with the app's listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetroCoreTest {

    private static final String USER = "systemsubw";

    @After
    public void tearDown() {
        MetroQrCodeOperator128.data = null;
    }

    private static void saveState(String cardKey, String state) {
        assertTrue(FileStore.writeFile(state, USER, DeviceKeyUtil.getFileKey(cardKey) + "status.metro"));
    }

    @Test
    public void tripStateFollowsTheSavedStatusOfEachCard() {
        String mobile = "13800000001";
        assertEquals(-1, MetroCore.getTicketState(USER, 1, mobile));
        saveState(mobile, "in");
        assertEquals(1, MetroCore.getTicketState(USER, 1, mobile));
        // The state is kept per card whatever the pay channel.
        assertEquals(1, MetroCore.getTicketState(USER, 3, mobile));
        saveState(mobile, "out");
        assertEquals(0, MetroCore.getTicketState(USER, 1, mobile));
        // A family or day-ticket code (mobile plus index) has its own state.
        assertEquals(-1, MetroCore.getTicketState(USER, 1, mobile + "98"));
    }

    @Test
    public void activeTimeIsTheEnableTimeOfTheCodeInUse() {
        assertEquals(0, MetroCore.getActiveTime());
        assertEquals("", MetroCore.getQrcode());
        byte[] data = new byte[128];
        MetroQrCodeOperator128.data = data;
        assertEquals(0, MetroCore.getActiveTime());
        // Enable time, seconds of the UTC+8 clock, big-endian at offset 69.
        long seconds = 1700000000L + 28800;
        data[69] = (byte) (seconds >>> 24);
        data[70] = (byte) (seconds >>> 16);
        data[71] = (byte) (seconds >>> 8);
        data[72] = (byte) seconds;
        assertEquals(1700000000000L, MetroCore.getActiveTime());
        assertEquals(256, MetroCore.getQrcode().length());
        assertTrue(MetroCore.getQrBytes() == data);
    }

    @Test
    public void managerRunsTheAdvertiserWithTheAppListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The station list counts as fresh, so the check asks no server for it.
        PrefsUtil.putLong(activity, "getStationDate", System.currentTimeMillis());
        MetroConfig.init(activity, false, USER, "13800000001", 1, null, null, false, MetroConfig.DEFAULT_PARAMS);
        final List<Integer> checks = new ArrayList<>();
        final List<String> refreshes = new ArrayList<>();
        final List<String> cleared = new ArrayList<>();
        final List<String> shown = new ArrayList<>();
        QrCodeManager manager = QrCodeManager.create()
                .setStateListener(new StateListener() {
                    @Override
                    public void onAdvertiseStateChanged(int state) {
                    }

                    @Override
                    public void onBluetoothStateChanged(int state) {
                    }
                })
                .setCheckListener(checks::add)
                .setRefreshListener((requestType, showOnTimeout) -> refreshes.add(requestType + "/" + showOnTimeout))
                .setDisplayController(new RecordingDisplay(cleared, shown))
                .build();
        assertFalse(manager.isRunning());

        // A phone without Bluetooth LE: the check says so (4) and no code is asked for.
        manager.setNeedRefresh(false);
        assertTrue(manager.isRunning());
        assertEquals("[4]", checks.toString());
        assertEquals("[]", refreshes.toString());
        manager.pause();
        assertFalse(manager.isRunning());

        // With Bluetooth LE the device passes (0); with no saved code the app is asked for one.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        manager.resume();
        assertTrue(manager.isRunning());
        assertEquals("[4, 0]", checks.toString());
        assertEquals("[1/false]", refreshes.toString());
        assertTrue(cleared.size() >= 2);

        // The code data the app fetched becomes the 128-byte code on show.
        manager.setQrCodeInfo(rideCodeInfo());
        assertEquals(1, shown.size());
        assertEquals(256, shown.get(0).length());
        assertTrue(shown.get(0).startsWith("00" + "138000000010"));
        manager.stop();
        assertFalse(manager.isRunning());
    }

    /**
     * Code data as the ride tab fills it from the server's answer, zero-filled optional fields.
     */
    private static QrCodeInfo rideCodeInfo() {
        QrCodeInfo info = new QrCodeInfo();
        info.setBluetoothMac("13800000001" + "0");
        info.setIssuerMac("A1B2C3D4");
        info.setProcessMac("0A0B0C0D");
        info.setCardTypeCode("01");
        info.setAccountAuthCode("11223344");
        info.setRefreshInterval(60);
        // Dispersion factor: generation time (seconds of the UTC+8 clock), two bytes, then the
        // minutes the code is good for.
        info.setDispersionFactor(String.format("%08X", ByteUtil.getCurrentTime()) + "0000" + "05A0");
        info.setStationPosition("ffff");
        info.setOsType((byte) 0);
        info.setProcessKey("00112233445566778899AABBCCDDEEFF");
        info.setAccountToken("0123456789ABCDEF0123");
        info.setTicketSubType("00");
        info.setEnableTime("00000000");
        info.setLineMap("00000000");
        info.setStationMap2("00000000");
        info.setRangeFlag("00");
        info.setValidUsageTime("0000");
        info.setExtensionMac("00000000");
        return info;
    }

    private static class RecordingDisplay implements DisplayController {
        private final List<String> cleared;
        private final List<String> shown;

        RecordingDisplay(List<String> cleared, List<String> shown) {
            this.cleared = cleared;
            this.shown = shown;
        }

        @Override
        public void clearQrCode() {
            cleared.add("clear");
        }

        @Override
        public void showQrCode(String qrHex, byte[] image, int direction) {
            assertTrue(image != null && image.length > 0);
            shown.add(qrHex);
        }

        @Override
        public void onQrCodeFailed() {
        }

        @Override
        public void onQrCodeExpiring() {
        }

        @Override
        public void onPhoneTimeError() {
        }

        @Override
        public void onMaglevNotSupported() {
        }

        @Override
        public void onGateConnected() {
        }

        @Override
        public void onGateInteractionEnd() {
        }

        @Override
        public void onTripCompleted(String cardType, int travelType, String inStationName, String inStationCode,
                                    String inGateCode, String inTime, String outStationName, String outStationCode,
                                    String outGateCode, String outTime, int inOrOutType, boolean isBomReply) {
        }
    }
}
