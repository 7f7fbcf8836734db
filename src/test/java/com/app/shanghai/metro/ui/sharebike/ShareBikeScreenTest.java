/*
 * Launches ShareBikeTotalActivity from the intent the navigator builds for the shortcut code with
 * no data. The test finds its WebView by walking the view tree and waits for the configured page
 * to load. It then hands an operator link to the page's WebViewClient as if the page had
 * navigated. It checks that a ShareBikeActivity is started for the link and builds that activity
 * to see it load the same address.
 */
package com.app.shanghai.metro.ui.sharebike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.metroserver.MetroServer;

/**
 * The shared-bike map (home shortcut 0004): the page at the address the server's configuration
 * holds, and a bike operator's link from it opened in its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBikeScreenTest {

    @Test
    public void theConfiguredMapIsShownAndItsLinksOpenInTheirOwnPage() {
        MetroServer.reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.handleShortcutCodeWithData(from, "0004", null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ShareBikeTotalActivity map = Robolectric.buildActivity(ShareBikeTotalActivity.class, intent).setup().get();
        WebView mapPage = findWebView(map.getWindow().getDecorView());
        // The page address comes from the server configuration and loads asynchronously, so the
        // test waits until any URL has been loaded before comparing it.
        MessageTotalScreenTest.waitFor(() -> shadowOf(mapPage).getLastLoadedUrl() != null);
        assertEquals("https://sharebike-map.example/index.html", shadowOf(mapPage).getLastLoadedUrl());

        String operator = "https://bikes.example/unlock?id=7";
        // Calling the client directly stands for a link followed in the page. A new activity is
        // expected to start instead.
        shadowOf(mapPage).getWebViewClient().shouldOverrideUrlLoading(mapPage, operator);
        Intent link = shadowOf(map).getNextStartedActivity();
        assertEquals(ShareBikeActivity.class.getName(), link.getComponent().getClassName());
        ShareBikeActivity page = Robolectric.buildActivity(ShareBikeActivity.class, link).setup().get();
        // The second page loads exactly the address it was handed.
        assertEquals(operator, shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree has none.
     * Callers use the result without a null check.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
