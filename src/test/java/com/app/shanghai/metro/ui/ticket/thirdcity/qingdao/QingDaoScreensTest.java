package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import abc.md.PayManager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.partner.QdMetroServer;

/**
 * Qingdao: with Qingdao picked as the ride city, the bills list its rides; the Qingdao ride screen
 * draws the code the Qingdao QR server issues.
 */
@RunWith(RobolectricTestRunner.class)
public class QingDaoScreensTest {

    @After
    public void tearDown() {
        CityScreens.finish();
    }

    @Test
    public void theBillsListTheRidesBilledInQingdao() {
        CityScreens.signIn();
        MainActivity main = CityScreens.openRideTab(CityCode.CityCodeQd.getCityCode());
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("青岛站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("五四广场", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
        assertEquals("-2.5元", CityScreens.text(rides.getChildAt(0), R.id.txt_money));
    }

    @Test
    public void theQingdaoScreenDrawsTheRideCode() throws Exception {
        CityScreens.signIn();
        MainActivity main = CityScreens.openRideTab(CityCode.CityCodeQd.getCityCode());
        QdMetroServer server = (QdMetroServer) new QdMetroServer().start(0);
        try {
            server.signUp("u1");
            // the screen does not set up the Qingdao SDK itself; the interconnection flow (QRCode) does
            PayManager.getInstance().getSdkInitializeBean().setSdkInitInfo(server.baseUrl(), "QD-LOCAL-MERCHANT", "");
            PayManager.getInstance().getSdkInitializeBean().setSdkUserInfo("u1");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            BluetoothAdapter.getDefaultAdapter().enable();

            // the main screen builds no Qingdao ride screen of its own, so it is added as a tab is
            QingDaoTicketFragment screen = new QingDaoTicketFragment();
            main.getSupportFragmentManager().beginTransaction().add(R.id.containerLayout, screen).commitNow();
            ImageView code = screen.getView().findViewById(R.id.imgScanCode);
            Drawable scanRay = code.getDrawable();
            CityScreens.waitFor(() -> code.getDrawable() != null && code.getDrawable() != scanRay);
        } finally {
            server.stop();
        }
    }
}
