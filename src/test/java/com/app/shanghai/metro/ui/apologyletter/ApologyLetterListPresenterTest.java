/*
 * Checks ApologyLetterListPresenter against a freshly reset MetroServer with nobody signed in,
 * using a RecordingViews fake of ApologyLetterListView. The only case loads the letters, waits for
 * showMsg, and expects the server's refusal text as its first argument.
 */
package com.app.shanghai.metro.ui.apologyletter;

import static org.junit.Assert.assertEquals;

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
 * The apology letters sent to the signed-in user, against the metro server stand-in: without
 * a login the server's reason is shown (the letters themselves: ApologyLetterListScreenTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ApologyLetterListPresenterTest {

    private RecordingViews<ApologyLetterListView> views;
    private ApologyLetterListPresenter presenter;

    @Before
    public void setUp() {
        // The reset drops any sign-in, which is the precondition of the one test.
        MetroServer.reset();
        views = RecordingViews.of(ApologyLetterListView.class);
        presenter = new ApologyLetterListPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
    }

    @Test
    public void withoutALoginTheServerSaysWhy() {
        presenter.loadApologyLetters();
        views.waitFor("showMsg");
        // The text comes from the server as it is, so a change in the server's wording fails here.
        assertEquals("please log in first", views.arg("showMsg", 0));
    }
}
