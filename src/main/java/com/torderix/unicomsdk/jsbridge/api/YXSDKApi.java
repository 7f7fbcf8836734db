/*
 * Exposes native phone features to web pages running in a hybrid WebView, as static methods marked
 * with the bridge annotation and grouped under the module name that getModuleName returns. Each
 * method receives the calling container, the WebView, the page's JSON parameters and a responder,
 * and most record the parameters first and answer through success, error or complete. Many read
 * the travel request from BwtYXHybirdActivity.getCurrentRequest() for keys and app identity, so
 * they depend on that request having been set when the page was opened. Several other methods
 * answer nothing right away and instead tie the call's callback id to a named event on the
 * container's dispatcher. The only shared state is the static brightness value passed from
 * lightMaximum to lightRestore, and failData turns asynchronous failures into a JSON string.
 */
package com.torderix.unicomsdk.jsbridge.api;

import abc.access.AccessManager;
import abc.callback.ResultCallback;
import abc.callback.SimpleResultCallback;
import abc.function.ParamFunction;
import app.access.AccessCredentials;
import app.access.QrCodeInfo;
import app.access.ServiceCredentials;
import app.access.TravelRequest;
import abc.core.QrCodeManager;
import abc.result.AccessIdResult;
import abc.result.Result;
import abc.session.SessionManager;
import app.status.NativeStorage;
import abc.util.DeviceUtils;
import abc.util.NetworkUtils;
import abc.util.QrCodeUtils;
import abc.util.ScreenUtils2;
import com.app.shanghai.metro.utils.StringUtils;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import com.torderix.go.go.util.JsonUtils;
import com.torderix.go.go.util.LocationManager;
import com.torderix.go.go.util.ParamChecker;
import com.torderix.go.go.util.PhoneUtils;
import com.torderix.go.go.util.RsaUtils;
import com.torderix.go.go.util.SignUtils;
import com.torderix.unicomsdk.AppDredgeManager;
import com.torderix.unicomsdk.jsbridge.JsBridgeContext;
import com.torderix.unicomsdk.jsbridge.go.JsBridgeMethod;
import com.torderix.unicomsdk.jsbridge.recorder.JsBridgeRecorder;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;
import com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity;
import com.torderix.unicomsdk.sign.SignHandler;
import com.torderix.unicomsdk.yisdkinterface.OnOpenUserCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, so every container and page shares the one saved brightness value
 * below.
 */
public class YXSDKApi {
    private static final String MODULE_NAME = "yxsdk";
    // brightness saved by lightMaximum and put back by lightRestore
    private static int sScreenBrightness = 255;

    /**
     * Adds the "UNSDKAPI: " prefix and hands the text to SignUtils.debug for output.
     */
    private static void log(String str) {
        SignUtils.debug("UNSDKAPI: " + str);
    }

    /**
     * Tags a message with its method, e.g. "getDeviceInfo" and "{...}" give
     * "[method:getDeviceInfo]:{...}".
     */
    private static void logwithMethodName(String methodName, String message) {
        log(String.format("[method:%s]:%s", methodName, message));
    }

    public static String getModuleName() {
        return MODULE_NAME;
    }

    /**
     * Encrypts the page's "str" with the public key of the current travel request, and runs only
     * when the container can supply a BwtYXHybirdActivity; otherwise the second lambda reports an
     * error.
     */
    @JsBridgeMethod
    public static void rsaEncryptByPublicKey(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        final String str = param.optString("str");
        // An empty "str" is rejected before any activity lookup or encryption is tried.
        if (ParamChecker.isEmpty(str)) {
            callback.error("参数为空!");
        } else {
            webContainer.runWithActivity(webContainer, activity -> {
                // When no travel request is present, the key given to RsaUtils is an empty string
                // rather than null.
                String encrypt = RsaUtils.encrypt(str, com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest() == null ? "" : com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest().getPublicKey());
                // An empty result from RsaUtils counts as failure, so the page only ever gets a
                // non-empty "encrypt" value.
                if (ParamChecker.isEmpty(encrypt)) {
                    callback.error(encrypt);
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("encrypt", encrypt);
                callback.success(hashMap);
            }, () -> callback.error("is not BwtYXHybirdActivity"));
        }
    }

    /**
     * Reads no parameters; it empties the QR code manager's cache and completes with no data.
     */
    @JsBridgeMethod
    public static void clearSDKCache(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        QrCodeManager.getInstance().clearCache();
        callback.complete();
    }

    /**
     * Answers status "1" at once when the activity already reports permission status 1. Otherwise
     * the responder is handed to the activity's fine-location request, so the page's answer comes
     * from there and not from this method.
     */
    @JsBridgeMethod
    public static void getPositionStatus(JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        webContainer.runWithActivity(webContainer, activity -> {
            if (1 == activity.getPermissionStatus()) {
                HashMap hashMap = new HashMap();
                hashMap.put("status", "1");
                callback.success(hashMap);
                return;
            }
            activity.requestAction(BwtYXHybirdActivity.Action.FINE_LOACTION, callback);
            activity.finishRequest();
        }, () -> callback.error("is not Acitivity"));
    }

    /**
     * The connection state is sent as the string "1" or "0" under "connect", not as a boolean.
     */
    @JsBridgeMethod
    public static void isNetWorkConnect(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        int i = NetworkUtils.isConnected(webContainer.getActivity()) ? 1 : 0;
        HashMap hashMap = new HashMap();
        hashMap.put("connect", "" + i);
        callback.success(hashMap);
    }

    /**
     * Sends NFC state as the string "1" when enabled and "0" otherwise, under the key "status".
     */
    @JsBridgeMethod
    public static void getNFCStatus(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String status = SignUtils.isNfcEnabled() ? "1" : "0";
        HashMap hashMap = new HashMap();
        hashMap.put("status", status);
        callback.success(hashMap);
    }

    /**
     * Same shape as getNFCStatus, reporting Bluetooth state as "1" or "0" under "status".
     */
    @JsBridgeMethod
    public static void getBluetoothStatus(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String status = SignUtils.isBluetoothEnabled() ? "1" : "0";
        HashMap hashMap = new HashMap();
        hashMap.put("status", status);
        callback.success(hashMap);
    }

    /**
     * Collects fixed version strings and the platform name, the API level as text (SDK_INT 33
     * gives "33"), a device id and the package name. It logs the map as JSON before returning it.
     */
    @JsBridgeMethod
    public static void getDeviceInfo(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        HashMap hashMap = new HashMap();
        hashMap.put("sdkVersion", "2.0.0");
        hashMap.put("yxsdkVersion", "1.0.2");
        hashMap.put("deviceType", "Android");
        hashMap.put("systemVersion", "" + Build.VERSION.SDK_INT);
        // This id comes from PhoneUtils, while getDeviceId below takes its id from DeviceUtils.
        hashMap.put("deviceId", PhoneUtils.getDeviceId(webContainer.getActivity()));
        hashMap.put("bundleId", webContainer.getActivity().getPackageName());
        logwithMethodName("getDeviceInfo", JsonUtils.toJson(hashMap));
        callback.success(hashMap);
    }

    /**
     * Needs a non-empty userId and a current travel request. The userId is only checked; the
     * access id is looked up from the request alone.
     */
    @JsBridgeMethod
    public static void getAccessId(JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        if (ParamChecker.isEmpty(param.optString("userId"))) {
            callback.error("参数为空!");
            return;
        }
        final TravelRequest request = com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest();
        if (request == null) {
            callback.error("唤起页面时参数为空!");
            return;
        }
        // A stored successful result answers at once. Only when it is missing or failed does the
        // method fall through to the asynchronous session auth below.
        AccessIdResult accessIdResult = AccessManager.getAccessIdResult(request);
        if (accessIdResult.success) {
            HashMap hashMap = new HashMap();
            hashMap.put("accessAppId", accessIdResult.accessAppId);
            callback.success(hashMap);
            return;
        }
        // After the auth succeeds the access id is read again from AccessManager, not taken from
        // the callback, which carries no data.
        AppDredgeManager.getInstance().requestSessionAuth(request, new SimpleResultCallback() {
            @Override
            public void onSuccess() {
                HashMap data = new HashMap();
                data.put("accessAppId", AccessManager.getAccessIdResult(request).accessAppId);
                callback.success(data);
            }

            @Override
            public void onFail(String resultCode, String resultMessage) {
                // The failure goes to the page as a JSON string built by failData, holding
                // resultCode and resultMsg.
                callback.error(YXSDKApi.failData(resultCode, resultMessage));
            }
        }, "Hybrid-getAccessId");
    }

    /**
     * Runs only when the container supplies the hybrid activity. appVersion is the fixed "0200",
     * and appId comes from the current request, or "" when there is none.
     */
    @JsBridgeMethod
    public static void getAppInfo(final JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        webContainer.runWithActivity(webContainer, activity -> {
            HashMap hashMap = new HashMap();
            hashMap.put("appVersion", "0200");
            hashMap.put("bundleId", webContainer.getActivity().getPackageName());
            hashMap.put("appId", com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest() == null ? "" : com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest().getAppId());
            callback.success(hashMap);
        }, () -> callback.error("is not BwtYXHybirdActivity"));
    }

    /**
     * The map is turned into a JSON string before it is sent, so the page receives text to parse
     * rather than an object.
     */
    @JsBridgeMethod
    public static void getConstant(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        HashMap hashMap = new HashMap();
        hashMap.put("H5PlatFormServer", "https://h5-server.example/test210/");
        callback.success((Object) JsonUtils.toJson(hashMap));
    }

    @JsBridgeMethod
    public static void getDeviceId(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String deviceId = DeviceUtils.getDeviceId(webContainer.getActivity());
        HashMap hashMap = new HashMap();
        hashMap.put("deviceId", deviceId);
        callback.success(hashMap);
    }

    /**
     * Sends a JSON string of a copy of the current travel request, or an error when the page was
     * opened without one.
     */
    @JsBridgeMethod
    public static void getQrcodeParams(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        TravelRequest currentRequest = com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest();
        if (currentRequest == null) {
            callback.error("唤起页面时参数为空!");
        } else {
            callback.success((Object) JsonUtils.toJson(currentRequest.copy()));
        }
    }

    @JsBridgeMethod
    public static void transformUserId(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        param.optString("memberId");
        param.optString("userId");
        callback.complete();
    }

    @JsBridgeMethod
    public static void writeLogToNative(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        HashMap hashMap = new HashMap();
        hashMap.put("writeLogToNative", Boolean.toString(true));
        callback.success(hashMap);
    }

    /**
     * Needs both memberId and cityId to be non-empty. The answer is asynchronous: complete once
     * dredgeApp succeeds, or a failData JSON string when it fails.
     */
    @JsBridgeMethod
    public static void openForCreateUser(JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        final String memberId = param.optString("memberId");
        final String cityId = param.optString("cityId");
        if (ParamChecker.isAnyEmpty(memberId, cityId)) {
            callback.error("参数为空!");
        } else {
            AppDredgeManager.getInstance().dredgeApp(memberId, cityId, new OnOpenUserCallBack() {
                @Override
                public void onSuccess() {
                    callback.complete();
                }

                @Override
                public void onFail(String errorCode, String message) {
                    callback.error(YXSDKApi.failData(errorCode, message));
                }
            });
        }
    }

    /**
     * Opens the system settings screen through the "android.settings.SETTINGS" action. It
     * completes at once, without waiting for the user to come back.
     */
    @JsBridgeMethod
    public static void openSettingPage(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        Activity activity = webContainer.getActivity();
        activity.startActivity(new Intent("android.settings.SETTINGS"));
        callback.complete();
    }

    /**
     * Encrypts originStr with the access public secret from the credentials that SessionManager
     * holds for userId. Both values must be non-empty.
     */
    @JsBridgeMethod
    public static void encryptRandom(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        final String userId = param.optString("userId");
        final String originStr = param.optString("originStr");
        if (ParamChecker.isAnyEmpty(userId, originStr)) {
            callback.error("参数为空!");
            return;
        }
        // The ParamFunction is built and applied in place. Each failed check returns a Result with
        // empty data and a message, and that message becomes the error below.
        Result ret = new ParamFunction<String, String, Result>() {
            @Override
            public Result apply(String userId, String origin) {
                if (!ParamChecker.allNotEmpty(userId, origin)) {
                    return new Result<>("", "request params is null");
                }
                AccessCredentials credentials = SessionManager.getInstance().getAccessCredentials(userId);
                if (ParamChecker.isNull(credentials)) {
                    return new Result<>("", "this user's SessionAuthResult  is null");
                }
                String accessPublicSecret = credentials.getAccessPublicSecret();
                if (StringUtils.isEmpty(accessPublicSecret)) {
                    return new Result<>("", "this user's SessionAuthResult -- publickey   is null");
                }
                return new Result<>(RsaUtils.encrypt(originStr, accessPublicSecret), "encryptRandom success!");
            }
        }.apply(userId, originStr);
        // Empty data decides failure, so the page sees the message from whichever check stopped
        // the encryption.
        if (ParamChecker.isEmpty((String) ret.data)) {
            callback.error(ret.message);
        } else {
            HashMap hashMap = new HashMap();
            hashMap.put("encryptRandom", ret.data);
            callback.success(hashMap);
        }
    }

    /**
     * Stores the pair with no checks. A missing key or value arrives as optString's empty string
     * "", so it is stored under or as "".
     */
    @JsBridgeMethod
    public static void nativeSetStorage(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        NativeStorage.putString(param.optString("key"), param.optString("value"));
        callback.complete();
    }

    /**
     * An empty key skips storage entirely. A null from storage is also turned into "", so "value"
     * is always a string.
     */
    @JsBridgeMethod
    public static void nativeGetStorage(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String key = param.optString("key");
        String value = TextUtils.isEmpty(key) ? "" : NativeStorage.getString(key);
        HashMap hashMap = new HashMap();
        hashMap.put("value", value != null ? value : "");
        callback.success(hashMap);
    }

    @JsBridgeMethod
    public static void clearNativeStorage(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        // Removes every stored entry, not only keys set through nativeSetStorage.
        NativeStorage.clear();
        callback.complete();
    }

    @JsBridgeMethod
    public static void takeScreenshot(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
    }

    /**
     * Checks the signature over body, timestamp, nonce, version and sequence against the current
     * request. The request goes to SignUtils as is, while cgyxSign rejects a missing one first.
     */
    @JsBridgeMethod
    public static void cgyxVerify(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        param.optString("userId");
        String bodyString = param.optString("bodyStr");
        String timestamp = param.optString("timestamp");
        String nonce = param.optString("nonce");
        String signature = param.optString("signature");
        String version = param.optString("version");
        String sequence = param.optString("sequence");
        boolean verify = SignUtils.verify(com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest(), signature, bodyString, timestamp, nonce, version, sequence);
        HashMap hashMap = new HashMap();
        // The result is sent as a success either way, with "1" or "0" under "verify". The page has
        // to read the flag to tell a failed check.
        hashMap.put("verify", verify ? "1" : "0");
        callback.success(hashMap);
    }

    /**
     * Passes the same signing inputs as cgyxSign, plus the page's random, to the platform-key
     * signer and copies its returned map into the answer.
     */
    @JsBridgeMethod
    public static void cgyxSignWithPlatFormPublicKey(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        param.optString("userId");
        String bodyString = param.optString("bodyStr");
        String timestamp = param.optString("timestamp");
        String nonce = param.optString("nonce");
        String randomString = param.optString("random");
        String version = param.optString("version");
        String sequence = param.optString("sequence");
        // This key is read as "SignType" with a capital S, unlike the lowercase keys around it, so
        // the page must send that exact spelling.
        String signType = param.optString("SignType");
        // The answer carries the encrypted random the signature covers, next to the signature.
        HashMap hashMap = new HashMap(SignUtils.signWithPlatformPublicKey(com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest(), bodyString, timestamp, nonce, version, sequence, signType, randomString));
        callback.success(hashMap);
    }

    /**
     * Refuses to sign when the page was opened without a travel request. Otherwise it returns only
     * the signature string under "signature".
     */
    @JsBridgeMethod
    public static void cgyxSign(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        param.optString("memberId");
        String bodyString = param.optString("bodyStr");
        String timestamp = param.optString("timestamp");
        String nonce = param.optString("nonce");
        String randomString = param.optString("random");
        String version = param.optString("version");
        String sequence = param.optString("sequence");
        String signType = param.optString("SignType");
        TravelRequest request = com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest();
        if (request == null) {
            callback.error("唤起页面时参数为空!");
            return;
        }
        String signature = SignUtils.sign(request, bodyString, timestamp, nonce, version, sequence, signType, randomString);
        HashMap hashMap = new HashMap();
        hashMap.put("signature", signature);
        callback.success(hashMap);
    }

    @JsBridgeMethod
    public static void getQrCode(JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        // Requires userId, cardId and serviceScope to be non-empty, but the QR request itself is
        // built from the current travel request, not from these values.
        if (ParamChecker.isAnyEmpty(param.optString("userId"), param.optString("cardId"), param.optString("serviceScope"))) {
            callback.error("参数为空!");
        } else {
            QrCodeManager.getInstance().requestQrCode(com.torderix.unicomsdk.jsbridge.view.BwtYXHybirdActivity.getCurrentRequest(), new ResultCallback() {
                @Override
                public void onSuccess(QrCodeInfo qrCodeInfo) {
                    // The QR content is built from the returned info and the activity, then
                    // encoded by SignUtils. The page gets this bare string rather than a map.
                    String qrContent = QrCodeUtils.buildQrCode(qrCodeInfo, webContainer.getActivity());
                    String qrCode = SignUtils.encodeQrContent(qrContent);
                    callback.success(qrCode);
                }

                @Override
                public void onFail(String resultCode, String resultMessage) {
                    callback.error(YXSDKApi.failData(resultCode, resultMessage));
                }
            });
        }
    }

    @JsBridgeMethod
    public static void ddhInOutNotify(JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        // Sends nothing now; it ties this call's callback id to the "ReceiveDDHInOutStationNotice"
        // event on the container's dispatcher.
        webContainer.getEventDispatcher().dispatch("ReceiveDDHInOutStationNotice", callback.getCallbackId());
    }

    /**
     * Shows a text button in header slot 0 and ties the callback id to "OnClickNbRight0", the same
     * event name that setHeaderRightImageBtn uses.
     */
    @JsBridgeMethod
    public static void setHeaderBtn(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String btnText = param.optString("btnText");
        param.optString("params");
        webContainer.getHeaderBar().setHeaderButton(true, 0, "", btnText);
        webContainer.getEventDispatcher().dispatch("OnClickNbRight0", callback.getCallbackId());
    }

    /**
     * Starts another hybrid activity with the extras "url" and "action" set to 1. An empty url
     * skips the launch, but the call still completes.
     */
    @JsBridgeMethod
    public static void openNewWebview(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String url = param.optString("url");
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(webContainer.getActivity(), (Class<?>) BwtYXHybirdActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("action", 1);
            webContainer.getActivity().startActivity(intent);
        }
        callback.complete();
    }

    @Deprecated
    @JsBridgeMethod
    public static void openOldWebview(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        param.optString("url");
        callback.complete();
    }

    /**
     * An empty imageUrl hides slot 0 and clears the "OnClickNbRight0" binding, then returns
     * without answering. Otherwise the image button is shown and its click is bound to this call.
     */
    @JsBridgeMethod
    public static void setHeaderRightImageBtn(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String imageUrl = param.optString("imageUrl");
        String params = param.optString("params");
        if (TextUtils.isEmpty(imageUrl)) {
            webContainer.getHeaderBar().setHeaderButton(false, 0, imageUrl, params);
            webContainer.getEventDispatcher().clearEvent("OnClickNbRight0");
            return;
        }
        webContainer.getHeaderBar().setHeaderButton(true, 0, imageUrl, params);
        webContainer.getEventDispatcher().dispatch("OnClickNbRight0", callback.getCallbackId());
    }

    @JsBridgeMethod
    public static void closeWebView(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        // Finishes the hosting activity and sends no response to the page.
        webContainer.getActivity().finish();
    }

    /**
     * Hands the whole parameter object to SignHandler.handleSign, which answers the page itself.
     * Both a null parameter object and a JSONException are answered with code BWT_CASHIER_2000 and
     * different messages.
     */
    @JsBridgeMethod
    public static void thirdSign(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        log("thirdSign called!");
        if (ParamChecker.isNull(param)) {
            callback.respond("BWT_CASHIER_2000", "参数为空");
            return;
        }
        try {
            SignHandler.handleSign(webContainer, webView, param, callback);
        } catch (JSONException e) {
            callback.respond("BWT_CASHIER_2000", "输入参数错误!");
        }
    }

    /**
     * Only "always" equal to "1" keeps the screen on. Any other value, including a missing one
     * read as "", clears the flag.
     */
    @JsBridgeMethod
    public static void setScreenAlwaysLight(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        final String light = param.optString("always");
        final Activity currActivity = webContainer.getActivity();
        if (currActivity == null) {
            callback.error("called failed!");
        } else {
            // Window flags are changed on the UI thread, and complete is sent without waiting for
            // that runnable to run.
            currActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ParamChecker.isEqual(light, "1")) {
                        currActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        currActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            });
            callback.complete();
        }
    }

    /**
     * Sets only the title text; the other header arguments are passed as empty strings and false.
     */
    @JsBridgeMethod
    public static void setWebviewTitle(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String title = param.optString("title");
        webContainer.getHeaderBar().setTitle(title, "", false, "");
        callback.complete();
    }

    @JsBridgeMethod
    public static void onTapGetDDhInfo(JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        // Ties the callback id to the "TapGetDDhInfo" event and sends no reply now.
        webContainer.getEventDispatcher().dispatch("TapGetDDhInfo", callback.getCallbackId());
    }

    /**
     * Posts the activity's auth-info request to the UI thread and hands it the responder to
     * answer. Without the hybrid activity the error carries an empty message.
     */
    @JsBridgeMethod
    public static void needDDHAuthInfo(final JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        webContainer.runWithActivity(webContainer, activity -> activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.requestAction(BwtYXHybirdActivity.Action.GETDDHAUTHINFO, callback);
            }
        }), () -> callback.error(""));
    }

    @JsBridgeMethod
    public static void onReceiveDDHQrCode(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        // Ties the callback id to "ReceiveDDHQrCode" so the dispatcher holds it for that event.
        webContainer.getEventDispatcher().dispatch("ReceiveDDHQrCode", callback.getCallbackId());
    }

    @JsBridgeMethod
    public static void onReceiveDDHQrCodeError(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        // Ties the callback id to "ReceiveDDHQrCodeError", kept separate from the success event
        // above.
        webContainer.getEventDispatcher().dispatch("ReceiveDDHQrCodeError", callback.getCallbackId());
    }

    @JsBridgeMethod
    public static void onBwtAppear(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        // Forwards the unchanged arguments to PageApi.appear, which takes over recording and the
        // reply.
        PageApi.appear(webContainer, webView, param, callback);
    }

    @JsBridgeMethod
    public static void onBwtDisappear(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        // Forwards the unchanged arguments to PageApi.disappear.
        PageApi.disappear(webContainer, webView, param, callback);
    }

    @JsBridgeMethod
    public static void onBwtActive(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        // Forwards the unchanged arguments to RuntimeApi.onBwtActive.
        RuntimeApi.onBwtActive(webContainer, webView, param, callback);
    }

    @JsBridgeMethod
    public static void onBwtBackground(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        // Forwards to RuntimeApi.becomeBackground under the bridge name onBwtBackground.
        RuntimeApi.becomeBackground(webContainer, webView, param, callback);
    }

    /**
     * On the UI thread it saves the current brightness, keeps the screen on and raises brightness
     * to 255. The call completes before that runnable runs.
     */
    @JsBridgeMethod
    public static void lightMaximum(final JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        webContainer.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The brightness is read before it is raised, so lightRestore can put the earlier
                // level back.
                sScreenBrightness = ScreenUtils2.getScreenBrightness(webContainer.getActivity());
                webContainer.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ScreenUtils2.setScreenBrightness(webContainer.getActivity(), 255);
            }
        });
        callback.complete();
    }

    /**
     * Clears keep-screen-on and applies the saved brightness. Without an earlier lightMaximum, the
     * field's starting value of 255 is applied.
     */
    @JsBridgeMethod
    public static void lightRestore(final JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        webContainer.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webContainer.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ScreenUtils2.setScreenBrightness(webContainer.getActivity(), YXSDKApi.sScreenBrightness);
            }
        });
        callback.complete();
    }

    @JsBridgeMethod
    public static void lightRestoreWillResignActive(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        // Reuses lightRestore, which records the parameters and sends complete itself.
        lightRestore(webContainer, webView, param, callback);
    }

    /**
     * Asks LocationManager for one location. A null location is answered as an error with an empty
     * message.
     */
    @JsBridgeMethod
    public static void positionCity(JsBridgeContext webContainer, WebView webView, JSONObject param, final JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        LocationManager.getInstance().requestLocation(webContainer.getActivity(), new LocationManager.LocationCallback() {
            @Override
            public void locationCallBack(Location location) {
                if (location == null) {
                    callback.error("");
                    return;
                }
                // Latitude and longitude become strings, e.g. 31.2 gives "31.2", packed into
                // ServiceCredentials with an empty third field and sent as a JSON string.
                ServiceCredentials serviceCredentials = new ServiceCredentials("" + location.getLatitude(), "" + location.getLongitude(), "");
                callback.success((Object) JsonUtils.toJson(serviceCredentials));
            }
        });
    }

    @JsBridgeMethod
    public static void nativeCallPhone(JsBridgeContext webContainer, WebView webView, JSONObject param, JsBridgeResponder callback) {
        JsBridgeRecorder.record(param);
        String phone = param.optString("phone");
        // The DIAL action opens the dialer with the number filled in and does not place the call.
        // A missing phone gives the uri "tel:".
        Intent intent = new Intent("android.intent.action.DIAL");
        intent.setData(Uri.parse("tel:" + phone));
        webContainer.getActivity().startActivity(intent);
        callback.complete();
    }

    /**
     * Shapes failures for the page, e.g. code "E1" and message "fail" give
     * {"resultCode":"E1","resultMsg":"fail"}. Key order follows HashMap, so it is not fixed.
     */
    private static String failData(String code, String msg) {
        HashMap hashMap = new HashMap();
        hashMap.put("resultCode", code);
        hashMap.put("resultMsg", msg);
        return JsonUtils.toJson(hashMap);
    }
}
