/*
 * Tests SearchStationPresenter in two ways. Its static parseHistory and addToHistory helpers are
 * checked directly on stored strings. Its instance methods are checked through a RecordingView
 * that appends one string per view call to the shared calls list. The stored history holds entries
 * as name-longitude,latitude separated by semicolons, as the parse test's input shows.
 * Server-backed loads are asynchronous, so waitFor idles the main looper until a recorded call
 * with a given prefix appears; the history and tip paths are read straight from the last entry in
 * calls.
 */
package com.app.shanghai.metro.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.stationCollect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Search for a place: the search history (newest first, one entry a place, ten at most,
 * shared with the Trip tab), the input tips or the "nothing found" status, and the saved home and
 * company places of the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class SearchStationPresenterTest {

    /**
     * Each view call lands here as one string, in call order, so a test can compare the last entry
     * or search for a prefix.
     */
    private final List<String> calls = new ArrayList<>();
    private SearchStationPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new SearchStationPresenter(new DataService(RuntimeEnvironment.getApplication()));
        // Attaching the recording view routes every presenter callback into calls.
        presenter.attachView(new RecordingView());
    }

    @Test
    public void historyEntriesBecomeTagsAndEntriesWithoutAPositionAreSkipped() {
        // The middle entry has no hyphen and no position, so it yields no tag. The other two
        // become tags with the name as title and the longitude,latitude text as content.
        List<LabelTag> tags = SearchStationPresenter.parseHistory("陆家嘴-121.50,31.23;broken;迪士尼-121.66,31.14");
        assertEquals(2, tags.size());
        assertEquals("陆家嘴", tags.get(0).getTitle());
        assertEquals("121.66,31.14", tags.get(1).getContent());
        // An empty stored string gives no tags rather than one empty tag.
        assertEquals(0, SearchStationPresenter.parseHistory("").size());
    }

    @Test
    public void aPlaceWhoseNameHasAHyphenKeepsItsNameAndPosition() {
        List<LabelTag> tags = SearchStationPresenter.parseHistory(
                SearchStationPresenter.addToHistory("", "虹桥2号航站楼-东", "121.33,31.20"));
        assertEquals("虹桥2号航站楼-东", tags.get(0).getTitle());
        assertEquals("121.33,31.20", tags.get(0).getContent());
    }

    @Test
    public void aChosenPlaceGoesFirstOnceAndTheHistoryKeepsTen() {
        String stored = "";
        // Adding p0 to p11 puts twelve places in, newest first, so the oldest two fall past the
        // ten-entry limit.
        for (int i = 0; i < 12; i++) {
            stored = SearchStationPresenter.addToHistory(stored, "p" + i, i + ",0");
        }
        // Re-adding p5 with a new position moves it to the front and replaces its old entry
        // instead of duplicating it, so the count stays ten.
        stored = SearchStationPresenter.addToHistory(stored, "p5", "5,1");
        List<LabelTag> tags = SearchStationPresenter.parseHistory(stored);
        assertEquals(10, tags.size());
        // p5 leads with its newest position 5,1, and p11, the last place added before it, comes
        // second.
        assertEquals("p5", tags.get(0).getTitle());
        assertEquals("5,1", tags.get(0).getContent());
        assertEquals("p11", tags.get(1).getTitle());
    }

    @Test
    public void savedAndClearedHistoryReachTheView() {
        Tip tip = new Tip();
        tip.setName("南京东路");
        // LatLonPoint takes latitude then longitude, yet the stored content reads
        // longitude,latitude, as the assertion below expects.
        tip.setPostion(new LatLonPoint(31.2382, 121.4846));
        presenter.saveHistory(tip);
        presenter.loadHistory();
        // The last call is read without waiting, so saving and reloading the history must reach
        // the view synchronously.
        assertEquals("showHistoryTags:南京东路=121.4846,31.2382", calls.get(calls.size() - 1));
        presenter.deleteHistory();
        // After deleteHistory the view gets an empty list, recorded as the bare prefix.
        assertEquals("showHistoryTags:", calls.get(calls.size() - 1));
    }

    @Test
    public void tipsOrTheNothingFoundStatus() {
        Tip tip = new Tip();
        tip.setName("人民广场");
        // A success code with at least one tip passes the tips to the view.
        presenter.showTips(new ArrayList<>(Arrays.asList(tip)), AMapException.CODE_AMAP_SUCCESS);
        assertEquals("showTips:1", calls.get(calls.size() - 1));
        // A success code with no tips shows the search status instead of an empty list.
        presenter.showTips(new ArrayList<Tip>(), AMapException.CODE_AMAP_SUCCESS);
        assertEquals("showSearchStatus", calls.get(calls.size() - 1));
        // A code other than success shows the status even though a tip is present.
        presenter.showTips(new ArrayList<>(Arrays.asList(tip)), 1802);
        assertEquals("showSearchStatus", calls.get(calls.size() - 1));
    }

    @Test
    public void savedHomeAndCompanyComeFromTheServer() {
        // The saved places belong to the signed-in user, so the login goes to the server before
        // any place is stored.
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"area\":\"86\",\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        // Each call stores one place with stationId holding the name. Flags 01 and 02 are expected
        // back in the order they were stored.
        MetroServer.get().handle("com.bangdao.metro.travel.collection.collectStation.post",
                "[{\"collectType\":\"01\",\"collectFlag\":\"01\",\"stationId\":\"家\",\"lineId\":\"121.47,31.23\"}]");
        MetroServer.get().handle("com.bangdao.metro.travel.collection.collectStation.post",
                "[{\"collectType\":\"01\",\"collectFlag\":\"02\",\"stationId\":\"公司\",\"lineId\":\"121.50,31.24\"}]");
        presenter.loadCollects();
        // Collections come from the server asynchronously, so the test waits for the prefix. The
        // expected string joins name/flag pairs with commas.
        assertEquals("showCollects:家/01,公司/02", waitFor("showCollects:"));
    }

    /**
     * Polls for up to ten seconds, idling the main looper on each turn so that posted results
     * reach the view. It returns the first recorded call that starts with prefix, so an earlier
     * call with the same prefix wins over a later one.
     */
    private String waitFor(String prefix) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String call : calls) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
        }
        // The message lists every call seen, which shows what the view got instead.
        throw new AssertionError("no " + prefix + " in " + calls);
    }

    /**
     * Each callback records its name and, where the argument matters, a compact text of it.
     * Loading and message callbacks record nothing, so tests can't observe them.
     */
    private class RecordingView implements StationDetailsView {
        @Override
        public void showHistoryTags(ArrayList<LabelTag> historyTags) {
            StringBuilder tags = new StringBuilder();
            for (LabelTag tag : historyTags) {
                // The separator is added only once text exists, so one tag reads title=content
                // with no leading comma and an empty list leaves just the prefix.
                tags.append(tags.length() > 0 ? "," : "").append(tag.getTitle()).append('=').append(tag.getContent());
            }
            calls.add("showHistoryTags:" + tags);
        }

        @Override
        public void showCollects(ArrayList<stationCollect> locCollectList) {
            StringBuilder places = new StringBuilder();
            for (stationCollect place : locCollectList) {
                places.append(places.length() > 0 ? "," : "").append(place.collectName).append('/').append(place.collectFlag);
            }
            calls.add("showCollects:" + places);
        }

        @Override
        public void setLocationTip(Tip currentLocation) {
            calls.add("setLocationTip");
        }

        @Override
        public void showTips(List<Tip> tipList) {
            calls.add("showTips:" + tipList.size());
        }

        @Override
        public void showSearchStatus() {
            calls.add("showSearchStatus");
        }

        @Override
        public Context context() {
            // Presenter code that needs a Context gets the Robolectric application.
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
        }

        @Override
        public void onError(String msg) {
            calls.add("onError:" + msg);
        }

        @Override
        public Boolean isDestory() {
            // The view never reports itself destroyed.
            return false;
        }
    }
}
