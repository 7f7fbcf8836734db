/*
 * Forwards page titles from an APWebView to the TitleListener given at construction and leaves
 * every other chrome event unhandled. The boolean hooks all return false and the object-returning
 * hooks return null, so dialogs, new windows, console messages and video defaults get the web
 * view's default handling. The only state is the listener reference.
 */
package com.app.shanghai.metro.ui.sharebike;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;

public class ShareBikeWebChromeClient implements APWebChromeClient {
    /**
     * Single-method callback the host implements to receive the page title.
     */
    public static interface TitleListener {
        void onTitle(String title);
    }

    /**
     * Set once in the constructor and never replaced; null is allowed and simply drops titles.
     */
    private TitleListener titleListener;

    public ShareBikeWebChromeClient(TitleListener listener) {
        titleListener = listener;
    }

    @Override
    public void onReceivedTitle(APWebView view, String title) {
        // A client built without a listener still works, but ignores every title.
        if (null != titleListener) {
            titleListener.onTitle(title);
        }
    }

    @Override
    public void onProgressChanged(APWebView view, int newProgress) {
    }

    @Override
    public void onReceivedIcon(APWebView view, Bitmap icon) {

    }

    @Override
    public void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed) {

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {

    }

    @Override
    public void onHideCustomView() {

    }

    /**
     * Returning false declines the request for a new window, so resultMsg is never used here.
     */
    @Override
    public boolean onCreateWindow(APWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    @Override
    public void onRequestFocus(APWebView view) {

    }

    @Override
    public void onCloseWindow(APWebView window) {

    }

    /**
     * False on the four JS dialog hooks means the alert, confirm, prompt or unload dialog is not
     * consumed here, and the web view's own handling applies.
     */
    @Override
    public boolean onJsAlert(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    @Override
    public boolean onJsConfirm(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    @Override
    public boolean onJsPrompt(APWebView view, String url, String message, String defaultValue, APJsPromptResult result) {
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    /**
     * The geolocation callback is never invoked, so this client grants no permission for any
     * origin.
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {

    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {

    }

    @Override
    public View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /**
     * Both file chooser overloads ignore the callback, so a page's upload request gets no file
     * from this client.
     */
    @Override
    public void openFileChooser(ValueCallback uploadFile, boolean useSystemChooser) {

    }

    @Override
    public void openFileChooser(ValueCallback uploadFile, boolean useSystemChooser, APFileChooserParams fileChooserParams) {

    }
}
