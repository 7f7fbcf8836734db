/*
 * Runs LostFindMainPresenter and LossQueryListPresenter directly against MetroServer, with no
 * screens. RecordingViews stands in for each view interface and records every call with its
 * arguments. Each test resets the server and builds a DataService on the Robolectric application.
 * It then attaches a recording view, starts a load, waits for the named view method and reads that
 * call's first argument. The recorded calls are cleared between loads so that each wait sees only
 * the next answer.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.applyInfo;
import com.app.shanghai.metro.output.commonKeyValue;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainPresenter;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The found items by category, paged, and tracking the reports made with a phone number,
 * against the metro server stand-in (seeded report LF20260201001 of 13800000001, waiting to be
 * claimed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class LossQueryListPresenterTest {

    private DataService dataService;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void foundItemsAreCountedByCategoryAndPaged() {
        RecordingViews<LostFindMainView> views = RecordingViews.of(LostFindMainView.class);
        LostFindMainPresenter presenter = new LostFindMainPresenter(dataService);
        presenter.attachView(views.view);
        // The first argument is the page and the second the page size. Page 1 with one row per
        // page returns only the first seeded category.
        presenter.loadRecords("1", "1", true);
        views.waitFor("showCommonItems");
        List<commonKeyValue> items = views.arg("showCommonItems", 0);
        assertEquals(1, items.size());
        assertEquals("证件", items.get(0).name);
        assertEquals("1", items.get(0).value);

        // Without clearing, waitFor would match the first page's call at once and arg would read
        // the old list.
        views.calls.clear();
        presenter.loadRecords("2", "1", false);
        views.waitFor("showCommonItems");
        items = views.arg("showCommonItems", 0);
        assertEquals("电子产品", items.get(0).name);
        assertEquals("3", items.get(0).value);

        // Past the last page only the refresh stops.
        presenter.loadRecords("3", "1", false);
        // Page 3 with one row per page lies past the two categories, so no list is shown and only
        // the refresh indicator is stopped.
        views.waitFor("stopRefreshing");
    }

    @Test
    public void aPhoneFindsItsReportsNewestFirst() {
        ApplyInfoReq req = new ApplyInfoReq();
        req.name = "张三";
        req.telephone = "13800000001";
        req.class1 = "证件";
        req.lossStationId = "0123";
        req.goodsDetails = "交通卡";
        // Files a second report through the server's create handler. The request is serialized
        // with fastjson and wrapped as _requestBody in a one-element JSON array, which is the
        // argument shape the handler takes.
        MetroServer.get().handle("com.bangdao.metro.travel.receivethings.applyCreate",
                "[{\"_requestBody\":" + com.alibaba.fastjson.JSON.toJSONString(req) + "}]");

        RecordingViews<LossQueryListView> views = RecordingViews.of(LossQueryListView.class);
        LossQueryListPresenter presenter = new LossQueryListPresenter(dataService);
        presenter.attachView(views.view);
        presenter.loadLossList("1", "张三", "13800000001");
        views.waitFor("showLossList");
        List<applyInfo> list = views.arg("showLossList", 0);
        // The report filed above comes first with status "00", followed by the seeded report with
        // status "20".
        assertEquals(2, list.size());
        assertEquals("00", list.get(0).status);
        assertEquals("LF20260201001", list.get(1).reportid);
        assertEquals("20", list.get(1).status);

        views.calls.clear();
        // A phone with no reports and an empty name still reaches showLossList, with an empty list
        // rather than an error.
        presenter.loadLossList("1", "", "13700000000");
        views.waitFor("showLossList");
        assertTrue(((List<?>) views.arg("showLossList", 0)).isEmpty());
    }
}
