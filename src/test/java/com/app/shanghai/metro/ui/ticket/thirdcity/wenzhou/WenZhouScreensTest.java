/*
 * Checks that with Wenzhou's city code picked on the ride tab, the first bills row shows its start
 * and end stations and an amount; tearDown finishes the screens after each test.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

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

/** Wenzhou: with Wenzhou picked as the ride city, the bills list its rides. */
@RunWith(RobolectricTestRunner.class)
public class WenZhouScreensTest {

    @After
    public void tearDown() {
        CityScreens.finish();
    }

    @Test
    public void theBillsListTheRidesBilledInWenzhou() {
        CityScreens.signIn();
        MainActivity main = CityScreens.openRideTab(CityCode.CityCodeWz.getCityCode());
        RecyclerView rides = CityScreens.bills(main, 1);
        assertEquals("温州南站", CityScreens.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("新桥", CityScreens.text(rides.getChildAt(0), R.id.txt_station_end));
        // The amount is compared as the number text followed by the yuan string resource, so the
        // expected text follows the resources the app runs with.
        assertEquals("-3.50" + rides.getContext().getString(R.string.yuan), CityScreens.text(rides.getChildAt(0), R.id.txt_money));
    }
}
