/*
 * Exercises SuggestListPresenter and SuggestionDetailPresenter with a real DataService against
 * MetroServer, which is reset before each test so the seeded data is back. RecordingViews.of
 * builds a view for each interface that records calls by method name; waitFor runs until a named
 * call arrives, and arg reads its arguments. The first test shows that reading the detail is what
 * clears the unseen count in the list. The second shows that the detail is refused, with loading
 * still hidden, when nobody is signed in or the id is not the user's.
 */
package com.app.shanghai.metro.ui.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.SuggestionListModel;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.app.shanghai.metro.output.SuggestionRes;
import com.app.shanghai.metro.ui.RecordingViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Suggestions: the user's list and a suggestion's detail with its replies, through the
 * presenters against the metro server stand-in (seeded suggestion SG100 with one unseen reply).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class SuggestionPresentersTest {

    private DataService dataService;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs in by calling the server's login handler directly; the presenters' later requests then
     * act for that user.
     */
    private static void signIn() {
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
    }

    @Test
    public void theListCountsUnseenRepliesUntilTheDetailIsRead() {
        signIn();
        RecordingViews<SuggestListView> list = RecordingViews.of(SuggestListView.class);
        SuggestListPresenter listPresenter = new SuggestListPresenter(dataService);
        listPresenter.attachView(list.view);
        listPresenter.loadSuggestions(1);
        list.waitFor("showSuggestionList");
        SuggestionListRes res = list.arg("showSuggestionList", 0);
        // userNoViewNum is a string on the answer while noViewNum is an int on the row; both count
        // the one unseen reply.
        assertEquals("1", res.userNoViewNum);
        SuggestionListModel row = res.suggestionList.get(0);
        assertEquals("SG100", row.suggestionId);
        assertEquals(1, row.noViewNum);

        RecordingViews<SuggestionDetailView> detail = RecordingViews.of(SuggestionDetailView.class);
        SuggestionDetailPresenter detailPresenter = new SuggestionDetailPresenter(dataService);
        detailPresenter.attachView(detail.view);
        // The list row supplies the suggestion id; loading its detail is what marks the reply as
        // seen.
        detailPresenter.loadSuggestionDetail(row);
        detail.waitFor("showSuggestionDetail");
        SuggestionRes suggestion = detail.arg("showSuggestionDetail", 0);
        assertEquals("车站设施", suggestion.navTitle);
        assertEquals("感谢反馈，电梯已于当日修复。", suggestion.replyList.get(0).replyContent);
        assertEquals("[suggest/lift.jpg]", suggestion.imgIdList.toString());

        // Clear the recorded calls so that waitFor and arg see only the second list answer, not
        // the first.
        list.calls.clear();
        listPresenter.loadSuggestions(1);
        list.waitFor("showSuggestionList");
        // After the detail was read, the total unseen count has dropped from 1 to 0.
        assertEquals("0", ((SuggestionListRes) list.arg("showSuggestionList", 0)).userNoViewNum);
    }

    @Test
    public void anotherUsersSuggestionOrNoLoginIsRefused() {
        RecordingViews<SuggestionDetailView> detail = RecordingViews.of(SuggestionDetailView.class);
        SuggestionDetailPresenter detailPresenter = new SuggestionDetailPresenter(dataService);
        detailPresenter.attachView(detail.view);
        SuggestionListModel model = new SuggestionListModel();
        model.suggestionId = "SG100";
        detailPresenter.loadSuggestionDetail(model);
        // hideLoading is awaited because a refusal gives no showSuggestionDetail to wait for; the
        // assertion then checks that it never came.
        detail.waitFor("hideLoading");
        assertTrue(detail.calls.toString(), !detail.calls.contains("showSuggestionDetail"));

        signIn();
        detail.calls.clear();
        // Signed in now, but SG999 is not this user's suggestion, so the detail is still refused.
        model.suggestionId = "SG999";
        detailPresenter.loadSuggestionDetail(model);
        detail.waitFor("hideLoading");
        assertTrue(detail.calls.toString(), !detail.calls.contains("showSuggestionDetail"));
    }
}
