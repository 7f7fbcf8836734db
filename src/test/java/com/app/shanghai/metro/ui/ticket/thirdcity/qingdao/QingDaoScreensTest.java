/*
 * Checks under Robolectric that after signing in and opening the ride tab with Qingdao's city
 * code, the first row of the bills list shows the expected start station, end station and amount;
 * tearDown finishes the screens so the next test starts fresh.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.qingdao;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Qingdao: with Qingdao picked as the ride city, the bills list its rides. */
@RunWith(RobolectricTestRunner.class)
public class QingDaoScreensTest {

    @After
    public void tearDown() {
        CityScreens.finish();
    }

    @Test
    public void theBillsListTheRidesBilledInQingdao() {
        // Sign-in happens inside the test, because this class has no setUp.
        CityScreens.signIn();
        MainActivity main = CityScreens.openRideTab(CityCode.CityCodeQd.getCityCode());
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("青岛站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("五四广场", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
        assertEquals("-2.5元", CityScreens.text(rides.getChildAt(0), R.id.txt_money));
    }
}
