package com.app.shanghai.metro.ui.sharebike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.ui.RecordingViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * J42 the shared-bike map: its address comes from the app's configuration on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ShareBikeTotalPresenterTest {

    private RecordingViews<ShareBikeTotalView> views;
    private ShareBikeTotalPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        views = RecordingViews.of(ShareBikeTotalView.class);
        presenter = new ShareBikeTotalPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    @Test
    public void theConfiguredMapIsShown() {
        presenter.loadShareBikeMap();
        views.waitFor("showShareBikeMap");
        assertEquals("https://sharebike-map.example/index.html", views.arg("showShareBikeMap", 0));
        views.waitFor("hideLoading");
    }

    @Test
    public void aPageTheConfigurationDoesNotHoldIsAFailure() {
        JSONObject answer = JSON.parseObject(MetroServer.get().handle(
                "com.bangdao.metro.travel.systemConfig.getUrl.get", "[{\"code\":\"noSuchPage\"}]"));
        assertFalse("9999".equals(answer.getString("errCode")));
        assertEquals("no page configured for noSuchPage", answer.getString("errMsg"));
    }
}
