package com.app.shanghai.metro.ui.toilet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationBaseRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * A station's toilets and level diagrams: one presenter asks for the pictures with the toilets
 * on them (type 2) and hands them to the diagram or the toilet callback; an unknown station shows
 * the message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ToiletPresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Set by whichever of the two show callbacks ran last, so it holds the response of the most
     * recent load.
     */
    private StationBaseRes answer;
    private ToiletPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new ToiletPresenter(new DataService(RuntimeEnvironment.getApplication()));
        // Only the two show callbacks, showMsg and onError are recorded, and the loading callbacks
        // are ignored; isDestory answers false so the view always counts as alive.
        presenter.attachView(new ToiletView() {
            @Override
            public void showLevelDiagrams(StationBaseRes res) {
                answer = res;
                calls.add("showLevelDiagrams");
            }

            @Override
            public void showToilets(StationBaseRes res) {
                answer = res;
                calls.add("showToilets");
            }

            @Override
            public Context context() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showMsg(String msg) {
                calls.add("showMsg");
            }

            @Override
            public void onError(String msg) {
                calls.add("onError");
            }

            @Override
            public Boolean isDestory() {
                return false;
            }
        });
    }

    @Test
    public void toiletsArriveOnTheirOwnCallback() {
        presenter.loadToiletInfo(station("黄陂南路"));
        waitFor("showToilets");
        assertEquals("站厅西侧", answer.facilityList.get(0).toiletPosition);
        assertTrue(!calls.contains("showLevelDiagrams"));
    }

    @Test
    public void anUnknownStationShowsTheMessage() {
        presenter.loadToiletInfo(station("No Such Station"));
        waitFor("showMsg");
        assertTrue(!calls.contains("showToilets"));
    }

    private static Station station(String name) {
        Station station = new Station();
        station.stName = name;
        return station;
    }

    /**
     * Idles the main looper and sleeps 5 ms between checks for up to 10 seconds so that background
     * responses get posted back; an interrupt restores the flag and returns early, and the final
     * assertion prints every recorded call if the wanted one never came.
     */
    private void waitFor(String call) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!calls.contains(call) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue(calls.toString(), calls.contains(call));
    }
}
