package com.app.shanghai.metro.ui.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MD5Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import standin.metroserver.MetroServer;

/**
 * The BLE gate test tool: on a phone with Bluetooth LE it fetches the user's ride-code data
 * and stores it, encrypted with the phone number, for the gate tests.
 */
@RunWith(RobolectricTestRunner.class)
public class PeripheralGateToolTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void theToolStoresTheRideCodeDataEncryptedForThePhone() throws Exception {
        MetroServer.reset();
        String login = MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        AppUserInfoUitl.getInstance().saveAuthToken(JSON.parseObject(login).getString("authToken"));
        AppUserInfoUitl.getInstance().saveUserInfo(JSON.parseObject(MetroServer.get()
                .handle("com.bangdao.metro.travel.user.getUserInfo.get", "[]"), GetUserInfoRes.class));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        ((ShadowBluetoothAdapter) shadowOf(adapter)).setIsMultipleAdvertisementSupported(true);

        PeripheralActivity128 tool = Robolectric.buildActivity(PeripheralActivity128.class).setup().get();
        String prefix = MD5Util.encrypt("13800000001") + "metropay";
        File refresh = new File(Environment.getExternalStorageDirectory(),
                PeripheralActivity128.testDirName + File.separator + prefix + PeripheralActivity128.refreshFileName);
        File code = new File(refresh.getParentFile(), prefix + PeripheralActivity128.qrFileName);
        for (int i = 0; i < 2000 && !code.exists(); i++) {
            RecordingViews.idle(1);
        }

        assertEquals("60", AesCrypto.decrypt("13800000001", read(refresh)));
        String qr = AesCrypto.decrypt("13800000001", read(code));
        assertTrue(qr, qr.matches("[0-9A-Fa-f]{256}"));

        // The code's form puts a newly computed extended MAC into the code and saves it with the
        // auth code recomputed over it.
        tool.findViewById(R.id.btn_test).performClick();
        testQrCode128Activity form = Screens.next(tool, testQrCode128Activity.class);
        ((EditText) form.findViewById(R.id.edt_data_mac_key)).setText("00112233445566778899AABBCCDDEEFF");
        form.findViewById(R.id.btn_data_mac_test).performClick();
        String mac = ((TextView) form.findViewById(R.id.txt_data_mac_log)).getText().toString().trim().toUpperCase();
        assertNotEquals(qr.toUpperCase().substring(216, 224), mac);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_data_mac_into_code).performClick();
        String saved = AesCrypto.decrypt("13800000001", read(code)).toUpperCase();
        assertEquals(mac, saved.substring(216, 224));
        assertEquals(MetroQrCode128Operator.calcAuthCode(saved).toUpperCase(), saved.substring(248));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
