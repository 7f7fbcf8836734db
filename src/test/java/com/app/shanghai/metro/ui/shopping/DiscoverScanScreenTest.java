/*
 * Exercises the Discover tab of MainActivity under Robolectric. Clicking its bottom-navigation
 * item shows the tab fragment, which is found by the fourth tag in main_tabs and whose web view
 * loads the configured page. The tests talk to that page through its JavaScript bridge, posting
 * JSON messages as page script would, then inspect what the web view loaded or evaluated. The scan
 * test follows the started ScanActivity, feeds it a synthetic camera frame holding a QR code, and
 * checks that the decoded text comes back addressed to the asking clientId. Other tests cover a
 * login call without a type and the re-attaching of the tab fragment.
 */
package com.app.shanghai.metro.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.nebulacore.H5JsBridge;
import com.alipay.mobile.nebulacore.H5PageImpl;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.RecordingViews;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.scan.ScanActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.metroserver.MetroServer;

/**
 * The Discover tab, tapped in the bottom navigation, shows the discovery page the server
 * configures; the page asks the app to scan, and the code read comes back to that page.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverScanScreenTest {

    /**
     * Size of the preview frame. The QR code is drawn HEIGHT pixels square and centred
     * horizontally in the wider frame.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    @Test
    public void theScannedCodeIsHandedBackToThePageThatAsked() throws Exception {
        // Camera permission is granted before startup, so the scan screen finds it already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View discover = main.findViewById(R.id.lay4);
        // The item must really be laid out and visible, not merely present, before it is clicked.
        assertTrue(discover.isShown() && discover.getHeight() > 0);
        discover.performClick();
        RecordingViews.idle(20);
        // Index 3 of main_tabs is the tag under which the Discover fragment is added.
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[3];
        View tab = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The place starts as the text the refresh compares with.
        assertEquals(main.getString(R.string.my_location),
                ((TextView) tab.findViewById(R.id.tvPosition)).getText().toString());
        WebView web = findWebView(tab);
        // The page's frame (the host's web view measures nothing itself).
        View page = (View) web.getParent();
        assertTrue(page.isShown() && page.getHeight() > 0);
        assertEquals("https://found.example/index.html", shadowOf(web).getLastLoadedUrl());
        // Fetches the object the web view exposes under H5PageImpl.JS_INTERFACE, which is the one
        // page script calls.
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
        // This is the page's scan request, and clientId 5 is the id the answer must carry back.
        bridge.postMessage("{\"func\":\"startScan\",\"param\":{},\"clientId\":\"5\"}");
        RecordingViews.idle(20);

        // The scan request arrives as an intent started from MainActivity, and that intent is then
        // used to build ScanActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        // A preview frame of the camera showing a QR code.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        scan.onPreviewFrame(frameOf("https://m.example/coupon?id=42"), camera);
        RecordingViews.idle(20);

        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The answer is evaluated as JavaScript that calls _invokeJS with the asking clientId and
        // the decoded text.
        assertTrue(answer, answer.contains("_invokeJS(\"5\"") && answer.contains("https://m.example/coupon?id=42"));
        // Once it has handed the code back, the scan screen finishes.
        assertTrue(scan.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignedInUsersLoginCallWithoutATypeLeavesThePageAsItIs() {
        MetroServer.reset();
        Screens.logIn();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.lay4).performClick();
            RecordingViews.idle(20);
            String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[3];
            WebView web = findWebView(main.getSupportFragmentManager().findFragmentByTag(tag).getView());
            H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
            // A login call with only a url and no type. For a signed-in user the page must stay on
            // its first URL rather than go to this one.
            bridge.postMessage("{\"func\":\"login\",\"param\":{\"url\":\"https://found.example/next.html\"},"
                    + "\"clientId\":\"6\"}");
            RecordingViews.idle(20);
            assertEquals("https://found.example/index.html", shadowOf(web).getLastLoadedUrl());
        } finally {
            // Logs out even if an assertion fails, so the session does not reach other tests.
            AppUserInfoUitl.getInstance().loginOut();
        }
    }

    @Test
    public void aRecreatedViewOfTheTabListsItsDiscounts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lay4).performClick();
        RecordingViews.idle(20);
        String tag = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_tabs)[3];
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Detaching and then attaching destroys and recreates the fragment's view while keeping
        // the fragment, and each step is committed synchronously.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The list in the recreated view must be given an adapter again.
        assertNotNull(list.getAdapter());
    }

    /** An NV21 frame whose brightness plane holds the code, dark modules on white. */
    private static byte[] frameOf(String text) throws Exception {
        // Encodes the text as a HEIGHT by HEIGHT (480 by 480) bit matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, HEIGHT, HEIGHT);
        // NV21 stores a full-size brightness plane followed by a half-size chroma plane:
        // 640*480*3/2 = 460,800 bytes. The chroma part is left as zeros.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                // Shifts the code right by (640-480)/2 = 80 pixels to centre it. x = 80 maps to
                // column 0 and x = 559 to column 479, and anything outside stays white.
                int column = x - (WIDTH - HEIGHT) / 2;
                boolean dark = column >= 0 && column < HEIGHT && matrix.get(column, y);
                // Dark modules get brightness 0 and light ones 255. The cast wraps 255 to -1,
                // which is the same unsigned byte.
                frame[y * WIDTH + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * Depth-first search of the view tree, returning the first WebView met, or null if there is
     * none.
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
