/*
 * Checks that RunInfoPresenter, attached to a recording view and backed by DataService over the
 * reset MetroServer, delivers the network-wide notices to showNotices. The test waits for that
 * call because loading finishes asynchronously, then reads the call's first argument.
 */
package com.app.shanghai.metro.ui.running;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.ui.RecordingViews;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * The running notices of the whole network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class RunInfoPresenterTest {

    @Test
    public void everyNoticeInForceIsShown() {
        MetroServer.reset();
        RecordingViews<RunInfoView> views = RecordingViews.of(RunInfoView.class);
        RunInfoPresenter presenter = new RunInfoPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
        presenter.loadNotices();
        // Loading is asynchronous, so the list is read only after the call has been recorded.
        views.waitFor("showNotices");
        ArrayList<Notice> notices = views.arg("showNotices", 0);
        // The reset server data is expected to yield two notices.
        assertEquals(2, notices.size());
    }
}
