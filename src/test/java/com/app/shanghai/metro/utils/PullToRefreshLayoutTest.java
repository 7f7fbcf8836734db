/*
 * Checks that PullToRefreshLayout's autoRefresh, called before any listener is set, still reaches
 * a listener set right after it. The refresh runs only once the main looper is idled, so the
 * listener attached in between is the one that gets called. finishRefresh then ends the refresh,
 * and the calls list shows exactly one refresh and no load-more.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.app.shanghai.library.refresh.PullRefreshListener;
import com.app.shanghai.library.refresh.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The refresh layout's callbacks: autoRefresh tells the listener set after it, once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshLayoutTest {

    @Test
    public void autoRefreshReachesTheListenerSetAfterIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLayout layout = new PullToRefreshLayout(activity);
        // The layout is set as the activity's content, so it is attached like a real screen.
        activity.setContentView(layout);
        final List<String> calls = new ArrayList<>();
        // autoRefresh comes before setRefreshListener on purpose, because that order is what the
        // test checks.
        layout.autoRefresh();
        layout.setRefreshListener(new PullRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // Idling runs what autoRefresh posted, and that is when the listener gets called.
        ShadowLooper.idleMainLooper();
        layout.finishRefresh();
        assertEquals(1, calls.size());
        assertEquals("refresh", calls.get(0));
    }
}
