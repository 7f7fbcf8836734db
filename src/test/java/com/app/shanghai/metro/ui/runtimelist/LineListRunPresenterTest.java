/*
 * Checks that LineListRunPresenter, after a recording view is attached and loadLineStates is
 * called, makes one showLineStates call carrying both the lines and the notices in force. The test
 * reads these as that call's first and second arguments. MetroServer is reset first so the counts
 * come from its starting data.
 */
package com.app.shanghai.metro.ui.runtimelist;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Line;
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
 * The running state of the lines: the lines come with the notices in force.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class LineListRunPresenterTest {

    @Test
    public void theLinesComeWithTheNoticesInForce() {
        MetroServer.reset();
        RecordingViews<LineListRunView> views = RecordingViews.of(LineListRunView.class);
        LineListRunPresenter presenter = new LineListRunPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
        presenter.loadLineStates();
        views.waitFor("showLineStates");
        ArrayList<Line> lines = views.arg("showLineStates", 0);
        // The notices arrive as the second argument of the same call rather than through a
        // separate callback.
        ArrayList<Notice> notices = views.arg("showLineStates", 1);
        // Three lines and two notices are what the reset server data is expected to return.
        assertEquals(3, lines.size());
        assertEquals(2, notices.size());
    }
}
