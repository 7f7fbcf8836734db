/*
 * Drives H5ActivitiesActivity and HtmlAct through MetroNavigator under Robolectric and talks to
 * each page through the JavaScript interface registered on its WebView. Each bridge call is a JSON
 * message with func, param and clientId. The reply is JavaScript evaluated on the WebView, and a
 * test waits until the last evaluated script carries its clientId before checking it. openPage,
 * findWebView and findText supply the screen, its web view and a labelled view in a dialog. The
 * main looper is idled so that posted work runs before the next step.
 */
package com.app.shanghai.metro.ui.activities;

import static com.app.shanghai.metro.ui.Screens.logIn;
import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.mobile.nebulacore.H5JsBridge;
import com.alipay.mobile.nebulacore.H5PageImpl;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.ui.h5page.HtmlAct;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.metroserver.MetroServer;

/**
 * A web page opened through the navigator asks the native bridge whether the user is signed in,
 * and shares through the share sheet and the framework's share app; a banner's rich text has its
 * own page.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PageBridgeScreenTest {

    /**
     * Runs after every test, whether or not that test signed in.
     */
    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void thePagesIsLoginCallIsAnsweredByTheBridge() {
        MetroServer.reset();
        logIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // needLogin=true makes the navigator check the sign-in; with the user signed in, the next
        // started activity is the H5 screen itself.
        MetroNavigator.openH5WithLoginCheck(from, "活动", "http://127.0.0.1/h5/event.html?needLogin=true");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(H5ActivitiesActivity.class.getName(), intent.getComponent().getClassName());
        H5ActivitiesActivity screen = Robolectric.buildActivity(H5ActivitiesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView web = findWebView(screen.getWindow().getDecorView());
        assertNotNull("no web page on the screen", web);
        // The bridge is the object registered under H5PageImpl.JS_INTERFACE, so postMessage here
        // is the call page script would make.
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
        bridge.postMessage("{\"func\":\"isLogin\",\"param\":{},\"clientId\":\"7\"}");
        // The reply arrives asynchronously, so waitFor polls until the evaluated script contains
        // _invokeJS with client id 7.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("_invokeJS(\"7\""));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"isLogin\":true"));
    }

    @Test
    public void thePagesShareCallIsAnsweredWithTheChannelPicked() {
        H5ActivitiesActivity screen = openPage("http://127.0.0.1/h5/event.html");
        WebView web = findWebView(screen.getWindow().getDecorView());
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
        bridge.postMessage("{\"func\":\"getShareContent\",\"param\":{\"title\":\"Metro\",\"content\":\"Ride\","
                + "\"url\":\"https://m.example/event?id=1\",\"img\":\"\"},\"clientId\":\"9\"}");
        // Idling lets the bridge show the share sheet, which the next step reads as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // The share sheet: pick WeChat, which this phone does not have.
        View wechat = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(R.string.share_channel_wechat));
        ((View) wechat.getParent()).performClick();
        // Picking a channel the phone cannot use still answers the call, with share false and the
        // picked channel's name.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("_invokeJS(\"9\""));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"share\":false") && answer.contains("\"channel\":\"wechat\""));
    }

    @Test
    public void aDomainThePageStoresIsGivenBackToIt() {
        H5ActivitiesActivity screen = openPage("http://127.0.0.1/h5/event.html");
        WebView web = findWebView(screen.getWindow().getDecorView());
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
        // The first call carries a key and a value and stores them. The second carries only the
        // key, and its reply, with client id 4, brings the stored value back. Only the second
        // reply is awaited.
        bridge.postMessage("{\"func\":\"callReadWebDomainList\",\"param\":{\"domainKey\":\"mall\","
                + "\"domainValue\":\"https://mall.example\"},\"clientId\":\"3\"}");
        bridge.postMessage("{\"func\":\"callSaveWebDomainList\",\"param\":{\"domainKey\":\"mall\"},\"clientId\":\"4\"}");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("_invokeJS(\"4\""));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"domainValue\":\"https://mall.example\""));
    }

    @Test
    public void aPhonePayResultIsGivenBackToThePayCall() {
        H5ActivitiesActivity screen = openPage("http://127.0.0.1/h5/event.html");
        WebView web = findWebView(screen.getWindow().getDecorView());
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
        bridge.postMessage("{\"func\":\"phonePay\",\"param\":{\"tn\":\"T1\",\"mode\":\"00\"},\"clientId\":\"5\"}");
        // Idling lets the bridge act on the pay call before its result is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // The result arrives through onActivityResult with request code 10 and a pay_result extra,
        // and the bridge passes that value on to the call with client id 5.
        screen.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("_invokeJS(\"5\""));
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"result\":\"success\""));
    }

    @Test
    public void thePagesFirstVisitIsToldAsFirstAndTheNextIsNot() {
        // Both queries go to the same screen and page, so the second sees the visit recorded by
        // the first.
        H5ActivitiesActivity screen = openPage("http://127.0.0.1/h5/guide.html");
        WebView web = findWebView(screen.getWindow().getDecorView());
        H5JsBridge bridge = (H5JsBridge) shadowOf(web).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
        bridge.postMessage("{\"func\":\"isFirstIntoPage\",\"param\":{},\"clientId\":\"6\"}");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("_invokeJS(\"6\""));
        String first = shadowOf(web).getLastEvaluatedJavascript();
        bridge.postMessage("{\"func\":\"isFirstIntoPage\",\"param\":{},\"clientId\":\"8\"}");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("_invokeJS(\"8\""));
        String next = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(first + next, first.contains("\"isFirst\":true") && next.contains("\"isFirst\":false"));
    }

    @Test
    public void aResultWithoutExtrasLeavesThePageOpen() {
        H5ActivitiesActivity screen = openPage("http://127.0.0.1/h5/event.html");
        // The UnionPay sign-in app's answer when the user backs out: an intent with nothing in it.
        screen.onActivityResult(10, Activity.RESULT_CANCELED, new Intent());
        // A result carrying no pay_result must not finish the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aBannersRichTextIsShownUnderItsTitle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The HTML is loaded with loadDataWithBaseURL exactly as given, not opened as a URL, and
        // the title goes to the centre title view.
        MetroNavigator.openHtml(from, new HtmlBean("Night service", "<p>Lines 1, 2 and 8 run until 23:00.</p>"));
        HtmlAct page = Robolectric.buildActivity(HtmlAct.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("Night service", ((TextView) page.findViewById(R.id.tvCenterTitle)).getText().toString());
        WebView web = page.findViewById(R.id.webHtml);
        assertEquals("<p>Lines 1, 2 and 8 run until 23:00.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Opens a page without signing in and without needLogin, and expects the navigator to start
     * H5ActivitiesActivity directly. The idle lets the screen finish its posted setup before the
     * caller looks for the WebView.
     */
    private static H5ActivitiesActivity openPage(String url) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openH5WithLoginCheck(from, "活动", url);
        H5ActivitiesActivity screen = Robolectric.buildActivity(H5ActivitiesActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Depth-first search for the first TextView whose text equals the label. contentEquals
     * compares content, so styled text matches too. Returns null when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the first WebView in the view tree, or null when there is none,
     * which the first test reports as no web page.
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
