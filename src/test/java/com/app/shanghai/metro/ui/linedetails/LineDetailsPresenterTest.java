/*
 * Runs LineDetailsPresenter against MetroServer through a RecordingViews recorder, which is
 * attached as the view and keeps each call with its arguments. The presenter answers later, so
 * each test waits for a named call before reading its arguments with arg. The tests cover a
 * straight line, a ring line made from the straight answer by editing its lineType, and a line the
 * server doesn't know.
 */
package com.app.shanghai.metro.ui.linedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.ui.RecordingViews;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * A line's details: a straight line becomes one row per station, the first marked first and
 * the last marked as the end, with the line's notices; an unknown line shows the message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class LineDetailsPresenterTest {

    private RecordingViews<LineDetailsView> views;
    private LineDetailsPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        views = RecordingViews.of(LineDetailsView.class);
        presenter = new LineDetailsPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    @Test
    public void aStraightLineGivesOneRowPerStation() {
        presenter.loadLineDetails("02");
        views.waitFor("showLineStations");
        ArrayList<LineStationBean> rows = views.arg("showLineStations", 0);
        assertEquals(5, rows.size());
        for (LineStationBean row : rows) {
            // Straight lines give type 1 to every row.
            assertEquals(1, row.type);
        }
        assertEquals("静安寺", rows.get(0).stations.get(0).stName);
        assertTrue(rows.get(0).stations.get(0).isFirst);
        assertTrue(rows.get(4).stations.get(0).isEnd);
        // Only the last row is marked as the end; the middle row at index 2 is not.
        assertFalse(rows.get(2).stations.get(0).isEnd);
        // Notices come in a separate view call from the stations.
        ArrayList<Notice> notices = views.arg("showNotices", 0);
        assertEquals("N1", notices.get(0).seqNum);
    }

    @Test
    public void aRingLineWithAnOddCountShowsItsMiddleStation() {
        String lineDetail = "com.bangdao.metro.travel.station.getLineDetail.get";
        JSONObject ring = JSON.parseObject(MetroServer.get().handle(lineDetail, "[{\"lineNo\":\"8\"}]"));
        ring.put("lineType", "环线");
        MetroServer.get().register(lineDetail, (request, state) -> ring);
        presenter.loadLineDetails("8");
        views.waitFor("showLineStations");
        ArrayList<LineStationBean> rows = views.arg("showLineStations", 0);
        // Two rows; the second, of type 4, holds the station at index 1 of the server's
        // stationList.
        assertEquals(2, rows.size());
        assertEquals(4, rows.get(1).type);
        assertEquals(ring.getJSONArray("stationList").getJSONObject(1).getString("stName"),
                rows.get(1).stations.get(0).stName);
    }

    @Test
    public void anUnknownLineShowsTheMessage() {
        presenter.loadLineDetails("99");
        views.waitFor("showMsg");
        // The message arrives and no station rows are sent.
        assertFalse(views.calls.contains("showLineStations"));
    }
}
