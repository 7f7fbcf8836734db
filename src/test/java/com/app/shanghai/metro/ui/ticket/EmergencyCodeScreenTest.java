/*
 * Checks the emergency path of the ride code on MainActivity's Ride tab, which is selected as tab
 * 2. The test signs in a seeded rider and grants the storage, phone-state and location
 * permissions. It presents the phone as Bluetooth LE capable, with the adapter on and multiple
 * advertisement supported. It reads the emergency account token straight from MetroServer, then
 * waits until the hex data in MetroQrCodeOperator128 contains that token and the title shows the
 * scan-code text. The finally block tears the activity down even when the wait fails.
 */
package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import abc.metro.MetroQrCodeOperator128;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.metroserver.MetroServer;

/**
 * When the account's ride-code service answers "0028", the Ride tab shows the emergency
 * platform's ride code.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyCodeScreenTest {

    @Test
    public void theRideTabShowsTheEmergencyCodeWhenTheAccountsCodeServiceIsDown() {
        MetroServer.reset();
        // The seeded rider 13800000002's account is in that state.
        MessageTotalScreenTest.logIn("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Asking MetroServer directly for the emergency code gives the token that the code shown
        // on screen must carry.
        String emergencyToken = JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.emergency.qrcode.getQrCodeOrRefresh.get", "[{\"pubmsCode\":\"SHMETRO\"}]")).getString("accountToken");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            main.get().selectTab(2);
            TextView title = main.get().findViewById(R.id.tvQrCodeTitle);
            String scanTitle = main.get().getString(R.string.scan_code_title);
            // Both must hold at once: the code data carries the emergency token and the title is
            // the scan-code title. String.valueOf turns null data into "null", so the check keeps
            // failing instead of throwing while no code exists.
            MessageTotalScreenTest.waitFor(() -> String.valueOf(MetroQrCodeOperator128.getDataHex()).contains(emergencyToken)
                    && scanTitle.contentEquals(title.getText()));
        } finally {
            main.pause().stop().destroy();
        }
    }
}
