/*
 * Runs MessageTotalPresenter against MetroServer with a hand-written view. TotalView appends every
 * list passed to showMessageSorts to shown. RecordingView logs showMsg and onError calls as
 * prefixed strings in calls. setUp resets the server and attaches a fresh presenter before each
 * test. Tests that need a user call logIn, which signs in directly through DataService, and
 * waitFor pumps the main looper until a condition holds or ten seconds pass.
 */
package com.app.shanghai.metro.ui.messagetotal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.app.shanghai.metro.output.commonRes;

import io.reactivex.observers.DisposableObserver;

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
 * The message centre: the sorts with their unread counts, which drop as letters are read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class MessageCentreTest {

    /**
     * The "showMsg:" and "onError:" prefixes let a test tell which view method the presenter used.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds one entry per showMessageSorts call, in order, so the answer to a second load is at
     * index 1.
     */
    private final List<List<UnreadSortCountModel>> shown = new ArrayList<>();
    private DataService dataService;
    private MessageTotalPresenter totalPresenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
        totalPresenter = new MessageTotalPresenter(dataService);
        totalPresenter.attachView(new TotalView());
    }

    @Test
    public void sortsArriveInTheirOrderWithUnreadCounts() {
        logIn();
        totalPresenter.loadMessageSorts();
        waitFor(() -> !shown.isEmpty());
        List<UnreadSortCountModel> sorts = shown.get(0);
        assertEquals(2, sorts.size());
        // Sorts keep the server's order, and the first sort starts with one unread letter.
        assertEquals("1", sorts.get(0).letterSort);
        assertEquals("1", sorts.get(0).unReadNum);
        assertEquals("2", sorts.get(1).letterSort);
    }

    @Test
    public void readingASortClearsItsUnreadCount() {
        logIn();
        totalPresenter.loadMessageSorts();
        waitFor(() -> !shown.isEmpty());
        final List<commonRes> read = new ArrayList<>();
        // Marks the first sort's first letter read by its batch number. The wait for the reply
        // ensures the reload below sees the change.
        dataService.syncReadBatchNO(shown.get(0).get(0).mLetter.get(0).batchNo, new DisposableObserver<commonRes>() {
            @Override
            public void onNext(commonRes res) {
                read.add(res);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        waitFor(() -> !read.isEmpty());

        totalPresenter.loadMessageSorts();
        // A size of 2 means the second load has arrived. The first sort drops from 1 unread to 0,
        // and the second sort keeps 1.
        waitFor(() -> shown.size() == 2);
        assertEquals("0", shown.get(1).get(0).unReadNum);
        assertEquals("1", shown.get(1).get(1).unReadNum);
    }

    @Test
    public void withoutALoginTheServerSaysWhy() {
        // Without a login the server refuses the request. The presenter passes the reason to
        // showMsg and never calls showMessageSorts.
        totalPresenter.loadMessageSorts();
        waitFor(() -> !calls.isEmpty());
        assertTrue(calls.toString(), calls.get(0).startsWith("showMsg:"));
        assertTrue(shown.isEmpty());
    }

    private void logIn() {
        final List<LoginRes> answers = new ArrayList<>();
        dataService.login(null, "13800000001", "metro1234", null, new DisposableObserver<LoginRes>() {
            @Override
            public void onNext(LoginRes res) {
                answers.add(res);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        waitFor(() -> !answers.isEmpty());
        // The test requires errCode "9999" on the answer. Any other code stops the test here
        // rather than in a later wait that would only time out.
        assertEquals("9999", answers.get(0).errCode);
    }

    /**
     * A small functional interface so that the tests can pass lambdas to waitFor.
     */
    interface Condition {
        boolean holds();
    }

    private void waitFor(Condition condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < deadline) {
            // Idling runs the main-thread callbacks through which the observers receive results,
            // and the short sleep gives background work time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is restored and the loop ends, leaving the assertion below to
                // report whether the condition holds.
                break;
            }
        }
        // The message includes calls, so a timeout shows any error the presenter passed to the
        // view.
        assertTrue("timed out; calls " + calls, condition.holds());
    }

    /**
     * Provides the view methods shared by the views used here. Loading calls are ignored,
     * isDestory always reports the view as alive, and messages and errors are recorded.
     */
    private abstract class RecordingView {
        public Context context() {
            return RuntimeEnvironment.getApplication();
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showMsg(String msg) {
            calls.add("showMsg:" + msg);
        }

        public void onError(String msg) {
            calls.add("onError:" + msg);
        }

        public Boolean isDestory() {
            return false;
        }
    }

    private class TotalView extends RecordingView implements MessageTotalView {
        @Override
        public void showMessageSorts(List<UnreadSortCountModel> sorts) {
            shown.add(sorts);
        }
    }
}
