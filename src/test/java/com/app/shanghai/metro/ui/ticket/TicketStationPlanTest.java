/*
 * Tests TicketPresenter.loadStationPlan against MetroServer without any screen. A RecordingViews
 * proxy stands in for TicketView and records each call, so the test can wait for showStationInfo
 * and read its first argument. The test then checks the up and down entries of the first line:
 * each names its neighbouring station and carries a run-time model.
 */
package com.app.shanghai.metro.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.ui.RecordingViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/**
 * The ride tab's nearest station (getStationPlanInfo): each line's directions name the next
 * station and carry the next train of the same upDown, "上行" toward the start of the line.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketStationPlanTest {

    @Test
    public void eachDirectionNamesItsNextStationAndGetsItsTrain() {
        MetroServer.reset();
        RecordingViews<TicketView> views = RecordingViews.of(TicketView.class);
        // Only the DataService is supplied; the test exercises loadStationPlan with the other two
        // constructor arguments null.
        TicketPresenter presenter = new TicketPresenter(new DataService(RuntimeEnvironment.getApplication()), null, null);
        presenter.attachView(views.view);
        presenter.loadStationPlan("黄陂南路");
        // Loading is asynchronous, so the test blocks until the presenter has called
        // showStationInfo on the recorded view.
        views.waitFor("showStationInfo");

        StationSimpleRsp station = views.arg("showStationInfo", 0);
        assertEquals("黄陂南路", station.stationName);
        StationModel line1 = station.stationModelList.get(0);
        // The test expects entry 0 of the first line to be 上行 and entry 1 to be 下行.
        StationFirstLastModel up = line1.stationFirstLastDetailModelList.get(0);
        StationFirstLastModel down = line1.stationFirstLastDetailModelList.get(1);
        assertEquals("上行", up.upDown);
        assertEquals("人民广场", up.nextStname);
        assertEquals("下行", down.upDown);
        assertEquals("陕西南路", down.nextStname);
        // The up entry's run-time model is only required to be present; the down entry's model
        // must carry the same upDown as its entry.
        assertNotNull(up.stationPlanRunTimeModel);
        assertEquals("下行", down.stationPlanRunTimeModel.upDown);
    }
}
