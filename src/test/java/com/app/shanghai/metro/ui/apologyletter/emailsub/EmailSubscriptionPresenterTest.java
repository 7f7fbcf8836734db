/*
 * Tests EmailSubscriptionPresenterImpl against MetroServer, with a RecordingViews fake of
 * EmailSubscriptionView. setUp signs the seeded user in directly at the server. bindInfo clears
 * the recorded calls, loads the binding and returns what showBindInfo received, so every read
 * starts fresh. Saving is checked first by its message, then by reading the binding back. The
 * chosen lines are passed as a JSON array of line numbers.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.MetroLetterBindInfo;
import com.app.shanghai.metro.ui.RecordingViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * Subscribing to the apology letters of chosen lines by e-mail, against the metro server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class EmailSubscriptionPresenterTest {

    private RecordingViews<EmailSubscriptionView> views;
    private EmailSubscriptionPresenterImpl presenter;

    @Before
    public void setUp() {
        MetroServer.reset();
        // The login runs inside the server, so the presenter's requests find a signed-in user
        // without any screen.
        MetroServer.get().handle("com.bangdao.metro.travel.user.login.post",
                "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        views = RecordingViews.of(EmailSubscriptionView.class);
        presenter = new EmailSubscriptionPresenterImpl(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    private MetroLetterBindInfo bindInfo() {
        // Clearing first matters: waitFor would stop at an earlier showBindInfo, and arg would
        // return that call's arguments.
        views.calls.clear();
        presenter.loadBindInfo();
        views.waitFor("showBindInfo");
        return views.arg("showBindInfo", 0);
    }

    @Test
    public void neverSubscribedMeansOffWithEveryLine() {
        MetroLetterBindInfo info = bindInfo();
        assertEquals("off", info.getSubInfo().isSubscription);
        // A user who never subscribed gets subscription off and isAll true together.
        assertTrue(info.isAll());
    }

    @Test
    public void aSubscriptionKeepsItsAddressAndLines() {
        presenter.saveSubscription("rider@example.com", true, "[\"2\"]");
        views.waitFor("showMsg");
        assertEquals("订阅成功", views.arg("showMsg", 0));

        MetroLetterBindInfo info = bindInfo();
        assertEquals("on", info.getSubInfo().isSubscription);
        assertEquals("rider@example.com", info.getSubInfo().email);
        // Choosing one line out of several makes isAll false.
        assertFalse(info.isAll());
        for (Line line : info.getLineList()) {
            // Each line must be selected exactly when its number is "2"; the line number serves as
            // the failure message.
            assertEquals(line.lineNo, "2".equals(line.lineNo), line.isSelected);
        }

        // Cleared so the next wait sees the cancel's showMsg and not the one from subscribing.
        views.calls.clear();
        // The same address with false cancels the subscription, even though lines are still sent.
        presenter.saveSubscription("rider@example.com", false, "[\"2\"]");
        views.waitFor("showMsg");
        assertEquals("已取消订阅", views.arg("showMsg", 0));
        assertEquals("off", bindInfo().getSubInfo().isSubscription);
    }

    @Test
    public void anAddressWithoutADomainIsRefused() {
        presenter.saveSubscription("rider@", true, "[]");
        views.waitFor("showMsg");
        // An address with nothing after the @ is refused with a message and not saved.
        assertEquals("a valid e-mail address is required", views.arg("showMsg", 0));
    }
}
