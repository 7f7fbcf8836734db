/*
 * Tests MessageListPresenter without a signed-in user. The static unreadBatchNos picks the batch
 * numbers to report as read, and markRead sends them to the server. A RecordingView logs
 * onLettersRead, showMsg and onError calls as strings in calls. setUp resets MetroServer and
 * attaches a fresh presenter, so every server request here runs without a session.
 */
package com.app.shanghai.metro.ui.messagetotal.messagelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Letter;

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
 * Reading a sort's letters: only the unread ones are reported, and the server must know the
 * user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class MessageListPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private MessageListPresenter presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        presenter = new MessageListPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(new RecordingView());
    }

    @Test
    public void onlyUnreadLettersWithABatchNumberAreReported() {
        // A null list yields an empty string, not null.
        assertEquals("", MessageListPresenter.unreadBatchNos(null));
        // Letter A, with status "1", is dropped. B, with status "0", and C, with a null status,
        // are kept. The letter with no batch number and the null letter are skipped, so the result
        // is "B,C", comma-joined in list order.
        assertEquals("B,C", MessageListPresenter.unreadBatchNos(Arrays.asList(
                letter("A", "1"), letter("B", "0"), letter("C", null), letter(null, "0"), null)));
    }

    @Test
    public void aListWithNothingUnreadSendsNothing() {
        // The only letter is already read, so no batch number is found and no request or view call
        // is made.
        presenter.markRead(Arrays.asList(letter("A", "1")));
        // Twenty rounds of idling and sleeping give any stray answer time to reach the view before
        // calls is checked.
        idle(20);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void readingWithoutALoginIsRefused() {
        presenter.markRead(Arrays.asList(letter("S002", "0")));
        // Polls in single rounds until the refusal arrives, or for at most ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (calls.isEmpty() && System.currentTimeMillis() < deadline) {
            idle(1);
        }
        // The refusal goes to showMsg, not to onLettersRead or onError.
        assertTrue(calls.toString(), calls.get(0).startsWith("showMsg:"));
    }

    private void idle(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Builds a letter with only the two fields unreadBatchNos reads, and either field may be null.
     */
    private static Letter letter(String batchNo, String readStatus) {
        Letter letter = new Letter();
        letter.batchNo = batchNo;
        letter.readStatus = readStatus;
        return letter;
    }

    /**
     * Records the three outcomes markRead can report; the loading calls do nothing, and isDestory
     * always reports the view as alive.
     */
    private class RecordingView implements MessageListView {
        @Override
        public void onLettersRead() {
            calls.add("onLettersRead");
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
            calls.add("showMsg:" + msg);
        }

        @Override
        public void onError(String msg) {
            calls.add("onError:" + msg);
        }

        @Override
        public Boolean isDestory() {
            return false;
        }
    }
}
