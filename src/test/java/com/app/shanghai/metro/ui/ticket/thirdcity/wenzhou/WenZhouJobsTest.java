package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wenzhou: with Wenzhou picked as the ride city, the bills list its rides. */
@RunWith(RobolectricTestRunner.class)
public class WenZhouJobsTest {

    @After
    public void tearDown() {
        CityJobs.finish();
    }

    @Test
    public void theBillsListTheRidesBilledInWenzhou() {
        CityJobs.signIn();
        MainActivity main = CityJobs.openRideTab(CityCode.CityCodeWz.getCityCode());
        RecyclerView rides = CityJobs.bills(main, 1);
        assertEquals("温州南站", CityJobs.text(rides.getChildAt(0), R.id.txt_station_start));
        assertEquals("新桥", CityJobs.text(rides.getChildAt(0), R.id.txt_station_end));
        assertEquals("-3.50" + rides.getContext().getString(R.string.yuan), CityJobs.text(rides.getChildAt(0), R.id.txt_money));
    }
}
