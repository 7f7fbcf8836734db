// Stand-in for mPaaS Nebula's APWebChromeClient (not served): the browser-chrome callbacks of an
// APWebView, as the project's ShareBikeWebChromeClient implements them.
package com.alipay.mobile.nebula.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

public interface APWebChromeClient {

    /** Told when a full-screen view (video) shown by onShowCustomView is to be closed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }

    void onReceivedTitle(APWebView view, String title);

    void onProgressChanged(APWebView view, int newProgress);

    void onReceivedIcon(APWebView view, Bitmap icon);

    void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed);

    void onShowCustomView(View view, CustomViewCallback callback);

    void onHideCustomView();

    boolean onCreateWindow(APWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

    void onRequestFocus(APWebView view);

    void onCloseWindow(APWebView window);

    boolean onJsAlert(APWebView view, String url, String message, APJsResult result);

    boolean onJsConfirm(APWebView view, String url, String message, APJsResult result);

    boolean onJsPrompt(APWebView view, String url, String message, String defaultValue, APJsPromptResult result);

    boolean onJsBeforeUnload(APWebView view, String url, String message, APJsResult result);

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    void onGeolocationPermissionsHidePrompt();

    Bitmap getDefaultVideoPoster();

    void getVisitedHistory(ValueCallback<String[]> callback);

    View getVideoLoadingProgressView();

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    void openFileChooser(ValueCallback uploadFile, boolean useSystemChooser);

    void openFileChooser(ValueCallback uploadFile, boolean useSystemChooser, APFileChooserParams fileChooserParams);
}
