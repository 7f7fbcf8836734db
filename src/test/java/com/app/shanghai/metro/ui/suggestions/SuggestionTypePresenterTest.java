/*
 * Checks SuggestionTypePresenter against a freshly reset MetroServer through a recording
 * SuggestionView. loadKinds with an empty parent id answers through showKindList with the top
 * kinds. A kind id makes it answer through showFilteredKinds with that kind's sub-kinds, and
 * requestSuggestionUrl delivers the customer-care address through showMessage. names flattens a
 * kind list into "id:name" strings so a whole list is compared in one assertion.
 */
package com.app.shanghai.metro.ui.suggestions;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.output.SuggestionKindModel;
import com.app.shanghai.metro.ui.RecordingViews;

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
 * Choosing what a suggestion is about: the top kinds, the sub-kinds of one, and the
 * customer-care page, through the type presenter against the metro server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class SuggestionTypePresenterTest {

    private DataService dataService;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
    }

    private static List<String> names(SuggestionKindListRes res) {
        List<String> names = new ArrayList<>();
        for (SuggestionKindModel kind : res.suggestionKindList) {
            names.add(kind.kindId + ":" + kind.kindName);
        }
        return names;
    }

    @Test
    public void topKindsThenTheSubKindsOfOne() {
        RecordingViews<SuggestionView> views = RecordingViews.of(SuggestionView.class);
        SuggestionTypePresenter presenter = new SuggestionTypePresenter(dataService);
        presenter.attachView(views.view);

        // An empty id asks for the top level, giving K1 and K2.
        presenter.loadKinds("");
        views.waitFor("showKindList");
        assertEquals("[K1:乘车服务, K2:APP使用]", names(views.arg("showKindList", 0)).toString());

        // A parent id switches the callback, so the test waits on showFilteredKinds rather than
        // showKindList; K1 yields K11 and K12.
        presenter.loadKinds("K1");
        views.waitFor("showFilteredKinds");
        assertEquals("[K11:车站设施, K12:列车运营]", names(views.arg("showFilteredKinds", 0)).toString());

        // The address comes back as a plain message rather than opening a page, so it can be
        // compared as text.
        presenter.requestSuggestionUrl();
        views.waitFor("showMessage");
        assertEquals("http://localhost/customer-care/index.html", views.arg("showMessage", 0));
    }
}
