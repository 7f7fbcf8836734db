package com.alipay.mobile.nebulacore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The stand-in H5 container (mPaaS Nebula on Android's WebView): how a page's JS bridge calls and
 * its load events reach the registered plugins, and how answers go back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class H5ContainerTest {

    private final List<String> calls = new ArrayList<>();
    private H5Service service;
    private H5Page page;
    private ShadowWebView webView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        service = (H5Service) H5Utils.findServiceByInterface(H5Service.class.getName());
        service.getProviderManager().setProvider(H5UaProvider.class.getName(), (H5UaProvider) ua -> ua + "app/metro");
        Bundle params = new Bundle();
        params.putString("url", "https://page.example/index.html");
        H5Bundle bundle = new H5Bundle();
        bundle.setParams(params);
        page = service.createPage(activity, bundle);
        webView = shadowOf((WebView) page.getContentView());
    }

    @Test
    public void thePageIsLoadedWithTheProvidersUserAgentAndIsTheTopPage() {
        assertEquals("https://page.example/index.html", webView.getLastLoadedUrl());
        assertTrue(((WebView) page.getContentView()).getSettings().getUserAgentString().endsWith("app/metro"));
        assertSame(page, service.getTopH5Page());
        assertSame(service, H5Utils.findServiceByInterface(H5Service.class.getName()));
        page.exitPage();
        assertNull(service.getTopH5Page());
    }

    @Test
    public void aCallOfThePageReachesThePluginThatTakesItAndItsAnswerRunsThePagesCallback() {
        page.getPluginManager().register(Collections.<H5Plugin>singletonList(new Recorder("getToken", false, true)));
        call("{\"func\":\"getToken\",\"param\":{\"type\":\"1\"},\"clientId\":\"7\"}");
        assertEquals(Collections.singletonList("handle:getToken:1"), calls);
        assertTrue(webView.getLastEvaluatedJavascript().contains("_invokeJS(\"7\",{\"answer\":\"getToken\"})"));
    }

    @Test
    public void aPluginThatInterceptsAnActionStopsItBeforeAnyHandler() {
        page.getPluginManager().register(Arrays.<H5Plugin>asList(new Recorder("closePage", false, true),
                new Recorder("closePage", true, false)));
        call("{\"func\":\"closePage\",\"clientId\":\"1\"}");
        assertEquals(Collections.singletonList("intercept:closePage:null"), calls);
    }

    @Test
    public void anActionNoPluginTakesIsAnsweredWithError1() {
        page.getPluginManager().register(Collections.<H5Plugin>singletonList(new Recorder("getToken", false, true)));
        call("{\"func\":\"unknownAction\",\"clientId\":\"3\"}");
        assertTrue(calls.isEmpty());
        assertTrue(webView.getLastEvaluatedJavascript().contains("\"error\":1"));
    }

    @Test
    public void anUnregisteredPluginHearsNothing() {
        H5Plugin plugin = new Recorder("getToken", false, true);
        page.getPluginManager().register(Collections.singletonList(plugin));
        page.getPluginManager().unregister(Collections.singletonList(plugin));
        call("{\"func\":\"getToken\",\"clientId\":\"4\"}");
        assertTrue(calls.isEmpty());
    }

    @Test
    public void loadEventsReachThePagePlugins() {
        page.getPluginManager().register(Arrays.<H5Plugin>asList(new Recorder("h5PageFinished", true, false),
                new Recorder("h5PageProgress", true, false)));
        webView.getWebChromeClient().onProgressChanged((WebView) page.getContentView(), 40);
        webView.getWebViewClient().onPageFinished((WebView) page.getContentView(), "https://page.example/index.html");
        assertEquals(Arrays.asList("intercept:h5PageProgress:null", "intercept:h5PageFinished:null"), calls);
    }

    @Test
    public void eventsSentToThePageAreFiredOnItsDocumentTheWrappedOnesUnderData() {
        JSONObject data = new JSONObject();
        data.put("click", "praise");
        page.getBridge().sendToWeb("menuFunction", data, null);
        assertTrue(webView.getLastEvaluatedJavascript().contains("trigger(\"menuFunction\",{\"click\":\"praise\"})"));
        page.getBridge().sendDataWarpToWeb("menuFunction", data, null);
        assertTrue(webView.getLastEvaluatedJavascript().contains("trigger(\"menuFunction\",{\"data\":{\"click\":\"praise\"}})"));
    }

    /** What the injected AlipayJSBridge.call posts to the native side. */
    private void call(String message) {
        ((H5JsBridge) webView.getJavascriptInterface(H5PageImpl.JS_INTERFACE)).postMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private class Recorder extends H5SimplePlugin {
        private final String action;
        private final boolean intercept;
        private final boolean handle;

        Recorder(String action, boolean intercept, boolean handle) {
            this.action = action;
            this.intercept = intercept;
            this.handle = handle;
        }

        @Override
        public void onPrepare(H5EventFilter filter) {
            filter.addAction(action);
        }

        @Override
        public boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
            if (intercept) {
                calls.add("intercept:" + event.getAction() + ":" + event.getParam().getString("type"));
            }
            return intercept;
        }

        @Override
        public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
            if (handle) {
                calls.add("handle:" + event.getAction() + ":" + event.getParam().getString("type"));
                JSONObject answer = new JSONObject();
                answer.put("answer", event.getAction());
                bridgeContext.sendBridgeResult(answer);
            }
            return handle;
        }
    }
}
