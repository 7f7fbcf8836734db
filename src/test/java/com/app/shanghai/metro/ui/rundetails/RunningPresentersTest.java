/*
 * Drives RunningDetailsPresenter against a reset MetroServer through a DataService built on the
 * Robolectric application, with a recording view attached. Each test asks for one line's notices
 * and waits for the matching view callback, because the load completes asynchronously.
 */
package com.app.shanghai.metro.ui.rundetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.mobile.framework.LauncherApplicationAgent;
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
 * A line's running details: no notice for a line running normally, the server's
 * message for an unknown line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class RunningPresentersTest {

    /**
     * Holds the recording view; its calls list and arg lookup are what the tests assert on.
     */
    private RecordingViews<RunningDetailsView> views;
    private RunningDetailsPresenter presenter;

    @Before
    public void setUp() {
        // Resetting first gives every test the server's starting data, so results don't depend on
        // test order.
        MetroServer.reset();
        views = RecordingViews.of(RunningDetailsView.class);
        presenter = new RunningDetailsPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    @Test
    public void aLineRunningNormallyHasNoNotice() {
        presenter.loadNotices("1");
        views.waitFor("showNotices");
        ArrayList<Notice> notices = views.arg("showNotices", 0);
        assertEquals(0, notices.size());
    }

    @Test
    public void anUnknownLineIsAnError() {
        presenter.loadNotices("99");
        views.waitFor("onError");
        // Waiting for onError first means the load has finished, so the absence of showNotices is
        // a settled result rather than a race.
        assertFalse(views.calls.contains("showNotices"));
    }
}
