package com.app.shanghai.metro.ui.line;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Line;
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
 * J26, the line list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class LinePresentersTest {

    @Before
    public void setUp() {
        MetroServer.reset();
    }

    @Test
    public void theLinesOfTheNetworkAreListed() {
        RecordingViews<LineListView> views = RecordingViews.of(LineListView.class);
        LineListPresenter presenter = new LineListPresenter(new DataService(RuntimeEnvironment.getApplication()));
        presenter.attachView(views.view);
        presenter.loadLines();
        views.waitFor("showLines");
        ArrayList<Line> lines = views.arg("showLines", 0);
        assertEquals(3, lines.size());
        assertEquals("8", lines.get(2).lineNo);
        assertEquals("Line 2", lines.get(1).lineNameEn);
    }
}
