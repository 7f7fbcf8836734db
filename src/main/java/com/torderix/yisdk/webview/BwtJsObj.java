/*
 * Exposes native Android functions to a WebView page, where each @JavascriptInterface method can
 * be called from page script. Calls that need an immediate answer, such as signing, verification,
 * RSA encryption, device and app info, network state and key-value storage, return a string or an
 * int synchronously. Calls that need native UI or a longer flow pack their arguments, including
 * the names of JS callback functions, into an action object and pass it to mWebviewCallback. When
 * that callback is null, those calls only log. mActivity is shared by every method that starts
 * intents or touches the window. Window changes go through runOnUiThread because bridge calls
 * arrive on a WebView thread rather than the UI thread.
 */
package com.torderix.yisdk.webview;

import app.auth.AccessInfo;
import abc.account.AccountManager;
import abc.access.AccessIdManager;
import abc.access.CacheManager;
import abc.function.PairFunction;
import abc.function.ValueSupplier;
import abc.util.DeviceUtils;
import abc.util.NetworkUtils;
import abc.util.ScreenUtils2;
import com.app.shanghai.metro.utils.StringUtils;
import abc.util.UserIdMapper;
import app.storage.AppStorage;
import app.storage.ValueHolder;
import abc.model.KeyPair;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.torderix.go.go.util.RsaUtils;
import com.torderix.base.core.util.TextFormatter;
import com.torderix.base.core.util.SdkUtils;
import com.torderix.base.core.util.JsonKit.Mapper;
import com.torderix.base.core.util.JsonKit.ObjectNode;
import com.torderix.base.core.util.JsonKit.Reader;
import com.torderix.base.core.util.LogKit.Console;
import com.torderix.base.core.util.PhoneInfo;
import com.torderix.base.core.util.TraceLog;
import com.torderix.base.core.util.ObjUtils;
import com.torderix.yisdk.DredgeManager;
import com.torderix.yisdk.UrlConfig;
import com.torderix.yisdk.webview.common.WebviewCallback;
import com.torderix.yisdk.webview.common.action.QrCodeAction;
import com.torderix.yisdk.webview.common.action.AuthAction;
import com.torderix.yisdk.webview.common.action.NativeCallAction;
import com.torderix.yisdk.webview.common.action.PositionAction;
import com.torderix.yisdk.webview.common.action.HeaderAction;
import com.torderix.yisdk.webview.common.action.TitleAction;
import com.torderix.yisdk.webview.common.action.LightRestoreAction;
import com.torderix.yisdk.webview.common.action.CreateUserAction;
import com.torderix.yisdk.webview.common.action.CityListAction;
import com.torderix.yisdk.webview.common.action.CoordinatesAction;
import com.torderix.yisdk.webview.common.action.DdhQrCodeAction;
import com.torderix.yisdk.webview.common.action.DdhAuthInfoAction;

import java.util.HashMap;
import java.util.Map;

public class BwtJsObj {
    private static final String TAG = "";
    private static final String HP_CURRENT_LON = "hp_current_lon";
    private static final String HP_CURRENT_LAT = "hp_current_lat";
    private static final String HP_CURRENT_ADDRESS = "hp_current_address";

    /**
     * The id stored here is copied into every NativeCallAction built by nativeCallWebView, so it
     * must be set before the page calls that method.
     */
    public void setCurrentId(long mCurrentId) {
        this.mCurrentId = mCurrentId;
    }

    private long mCurrentId;
    private Activity mActivity;
    private Mapper mGson;

    /**
     * Receives every dispatched action. It may be null or be replaced later through
     * setWebviewCallback, and each dispatching method checks for null at the moment it is called.
     */
    private WebviewCallback mWebviewCallback;
    /**
     * Holds the name most recently passed by the page to setNativeCallBack; the host reads it
     * through getNativeCallBack.
     */
    private String mNativeCallBack;
    private String mRouterCallBack;
    /**
     * Set by the page through webViewSignUp and read by the host through getJsObjTag; it stays
     * null until the page signs up.
     */
    private String mJsObjTag;
    private String SP_SITE_DETAILS_RESULT = "sp_sitedetails_result";
    private String SP_SITE_DETAILS = "sp_site_details";

    /**
     * 扫码
     */
    public static final int REQ_CODE_QR_SCAN = 1099 + 126;

    /**
     * 收银台支付
     */
    public static final int REQ_CAODE_CASHIER_PAY = 1099;
    /**
     * 停车缴费收银台支付
     */
    public static final int REQ_CAODE_PARKING_PAY = 1099 + 127;

    /**
     * The activity is kept for the whole life of this object and supplies the package name, device
     * data, the UI thread and the context for starting intents. One Mapper is built here and
     * reused for every JSON reply.
     */
    public BwtJsObj(Activity activity, WebviewCallback webviewCallback) {
        this.mActivity = activity;
        this.mWebviewCallback = webviewCallback;
        mGson = new Mapper();
    }


    /**
     * Returns whatever DredgeManager.composeRequest builds from the eight arguments, passed on in
     * the same order. The log labels (userId, nonce, sequence, signType, random) differ from the
     * parameter names, so match them by position when reading logs.
     */
    @JavascriptInterface
    public String cgyxSign(String accessId, String dataBody, String timestamp, String easRandom, String signVersion,
                           String appAccessId, String level, String platformPublicKeyMd5) {
        logwithMethodName("", ObjUtils.concat("userId:", accessId, ", bodyStr:", dataBody, ", timestamp:", timestamp, ", nonce:",
                easRandom, ", version:", signVersion, ", sequence:", appAccessId, ", signType:", level, ", random:", platformPublicKeyMd5));
        String sign = DredgeManager.getInstance().composeRequest(accessId, dataBody, timestamp, easRandom, signVersion, appAccessId, level, platformPublicKeyMd5);
        logwithMethodName("cgyxSign-result:", sign);
        return sign;
    }



    /**
     * Has the same shape as cgyxSign but delegates to buildSecureParam. Its result is logged under
     * the same "cgyxSign-result:" label, so log lines from the two methods look alike.
     */
    @JavascriptInterface
    public String cgyxSignWithPlatFormPublicKey(String accessId, String dataBody, String timestamp, String easRandom,
                                                String signVersion, String appAccessId, String level, String platformPublicKeyMd5) {
        logwithMethodName("cgyxSignWithPlatFormPublicKey", ObjUtils.concat("userId:", accessId, ", bodyStr:", dataBody,
                ", timestamp:", timestamp, ", nonce:", easRandom, ", version:", signVersion, ", sequence:", appAccessId,
                ", signType:", level, ", random:", platformPublicKeyMd5));
        String sign = DredgeManager.getInstance().buildSecureParam(accessId, dataBody, timestamp, easRandom, signVersion, appAccessId, level, platformPublicKeyMd5);
        logwithMethodName("cgyxSign-result:", sign);
        return sign;
    }




    /**
     * 验签
     *
     */
    @JavascriptInterface
    public int cgyxVerify(String accessId, String dataBody, String timestamp, String easRandom,
                          String signVersion, String appAccessId, String signValue) {
        // The boolean from validateRequest is turned into a number for the page, so a passing
        // check returns 1 and any failure returns 0.
        int result = DredgeManager.getInstance().validateRequest(accessId, dataBody, timestamp,
                easRandom, signVersion, appAccessId, signValue) ? 1 : 0;
        logwithMethodName("cgyxVerify", result + "");
        return result;
    }

    /**
     * 加密
     *
     */
    @JavascriptInterface
    public String encryptRandom(String accessId, String str) {
        // The anonymous PairFunction gives back a pair of (ciphertext, reason). Only the first
        // element is returned to JS; the reason only goes to the log, so the page sees an empty
        // string for every failure branch.
        KeyPair<String, String> result = new PairFunction<String, String, KeyPair<String, String>>() {
            @Override
            public KeyPair<String, String> apply(String userId, String origin) {
                // When the isNotEmpty check on the id and the input fails, nothing is looked up
                // and encryption is skipped.
                if (!ObjUtils.isNotEmpty(userId, origin)) {
                    return new KeyPair<>("", "request params is null");
                }

                // The RSA key is per account: it comes from the AccessInfo that AccountManager
                // holds for this access id, so encryption only works after that account's access
                // info exists.
                AccessInfo authResult = AccountManager.getInstance().getAccessInfo(userId);

                if (ObjUtils.isNull(authResult)) {
                    return new KeyPair<>("", "this user's SessionAuthResult  is null");
                }

                String publicKey = authResult.getAccessPublicSecret();
                if (StringUtils.isEmpty(publicKey)) {
                    return new KeyPair<>("", "this user's SessionAuthResult -- publickey   is null");
                }

                // Encrypts the outer str, not the origin parameter. The two hold the same value
                // because apply is called with str.
                return new KeyPair<>(RsaUtils.encrypt(str, publicKey), "encryptRandom success!");
            }
        }.apply(accessId, str);
        logwithMethodName("encryptRandom", ObjUtils.concat("userId:", accessId, ", originStr:", str, ", result:", result.first,
                ",reason:", result.second));
        return result.first;
    }

    /**
     * On API levels above ICE_CREAM_SANDWICH it opens the Wi-Fi settings screen, and falls back to
     * the general settings screen if that start throws (for example when no activity handles the
     * action). On older levels it targets the settings app's WirelessSettings component directly
     * and starts it for a result with request code 0. openSysPage calls it with mActivity.
     */
    @JavascriptInterface
    public void openWifiSetting(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                activity.startActivity(intent);
            } catch (Exception ex) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent("/");
            ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.VIEW");
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * Finishes the whole hosting activity, not just the page, so any other UI in that activity
     * closes as well.
     */
    @JavascriptInterface
    public void closeWebView() {
        // h5通过这个方法关闭webview
        mActivity.finish();
    }

    /**
     * h5通过这个方法获取服务场景，用户信息，不等返回不做任何处理
     */
    @JavascriptInterface
    public void sessionAuth(String userId, String serviceScopes, String successCallBack, String failCallBack) {
        // serviceScopes is logged under the label cityId. The success and failure callback names
        // travel inside the AuthAction, and this method returns before any authorization happens.
        logwithMethodName("sessionAuth", ObjUtils.concat("userId:", userId, ", cityId:", serviceScopes,
                ", successCallBack:", successCallBack, ", failCallBack:", failCallBack));
        Console.e(TAG, "getSdkAuth-->" + userId + " " + serviceScopes);

        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new AuthAction(userId,serviceScopes,successCallBack,failCallBack));
        }
    }

    /**
     * accessId无效时，回调
     */
    @JavascriptInterface
    public void sessionAuthInvalid() {
        // Clears the entire CacheManager cache, the same operation that clearSDKCache performs.
        logwithMethodName("sessionAuthInvalid", "");
        CacheManager.getInstance().clearCache();
    }

    private static void log(String str) {
        SdkUtils.log(TAG + str);
    }

    /**
     * Produces lines such as "[method:isNetWorkConnect]:" followed by TAG and then the text, for
     * example "1".
     */
    private static void logwithMethodName(String method, String str) {
        SdkUtils.log(String.format("[method:%s]:%s", method, TAG + str));
    }

    /**
     * 获取公钥
     */
    @JavascriptInterface
    public String getPublicSecret(String accessId) {
        // Returns the public secret from the account's AccessInfo, or an empty string when there
        // is no AccessInfo or the key is empty.
        String result = new ValueSupplier<String>() {
            @Override
            public String get() {
                AccessInfo infoResult = AccountManager.getInstance().getAccessInfo(accessId);
                if (ObjUtils.isNull(infoResult)) {
                    return "";
                }

                String publicKey = infoResult.getAccessPublicSecret();
                if (StringUtils.isEmpty(publicKey)) {
                    return "";
                }
                return publicKey;
            }
        }.get();
        logwithMethodName("getPublicSecret", "userId:" + accessId + ",return  result: " + result);
        return result;
    }

    /**
     * Dispatches a CityListAction; the city data goes back to the page through the named
     * callbacks, not through a return value.
     */
    @JavascriptInterface
    public void getCityList(String userId, String successCallBack, String failCallBack) {
        logwithMethodName("getCityList", ObjUtils.concat("userId:", userId, ", successCallBack:",
                successCallBack, ", failCallBack:", failCallBack));
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new CityListAction(userId, successCallBack, failCallBack));
        }
    }

    @JavascriptInterface
    public String getAppInfo() {
        // Builds a JSON object with the fields appVersion (fixed), bundleId (the package name) and
        // appId (taken from ValueHolder.getFirstValue). It is a HashMap, so key order in the JSON
        // is not fixed and the page must read fields by name.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appVersion", "0200");
        map.put("bundleId", mActivity.getPackageName());
        map.put("appId", ValueHolder.getFirstValue());
        logwithMethodName("getAppInfo", mGson.toJson(map));
        return mGson.toJson(map);
    }

    /**
     * 获取设备信息（不用传值）
     */
    @JavascriptInterface
    public String getDeviceInfo() {
        // systemVersion is the numeric API level as text, for example "30", not the release name.
        // deviceId here comes from PhoneInfo, while getDeviceId uses DeviceUtils, so do not assume
        // the two give the same value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdkVersion", "2.0.0");
        map.put("deviceType", "Android");
        map.put("systemVersion", android.os.Build.VERSION.SDK_INT + "");
        map.put("deviceId", PhoneInfo.getDeviceId(mActivity));
        map.put("bundleId", mActivity.getPackageName());
        logwithMethodName("getDeviceInfo", mGson.toJson(map));
        return mGson.toJson(map);
    }

    /**
     * 请求二维码，参数来自h5
     */
    @JavascriptInterface
    public void getQrCode(String serviceScope, String userId, String cardId, String tourUserId, String tourCard,
                          String callBack, String failCallBack) {
        // tourUserId and tourCard appear only in the console line and in the action, not in the
        // SdkUtils log.
        logwithMethodName("getQrCode", ObjUtils.concat("userId:", userId, ", cardId:", cardId, ", serviceScope:", serviceScope,
                ", successCallBack:", callBack, ", failCallBack:", failCallBack));
        Console.e(TAG, "getQrCode-->" + userId + " " + cardId + " " + serviceScope + " " + tourUserId + " " + tourCard);
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new QrCodeAction(serviceScope, userId, cardId, tourUserId, tourCard, callBack, failCallBack));
        }
    }

    /**
     * 检测网络
     *
     */
    @JavascriptInterface
    public int isNetWorkConnect() {
        // Returns 1 when NetworkUtils reports a connection and 0 otherwise, so the page gets a
        // number rather than a boolean.
        int result = NetworkUtils.isConnected(mActivity) ? 1 : 0;
        logwithMethodName("isNetWorkConnect", result + "");
        return result;
    }

    /**
     * 检测nfc是否开启
     *
     */
    @JavascriptInterface
    public String getNFCStatus() {
        String result = SdkUtils.isNfcEnabled() ? "" : "";
        logwithMethodName("getNFCStatus", result);
        return result;
    }

    /**
     * 检测蓝牙是否开启
     *
     */
    @JavascriptInterface
    public String getBluetoothStatus() {
        String result = SdkUtils.isBluetoothEnabled() ? "" : "";
        logwithMethodName("getBluetoothStatus", result);
        return result;
    }

    @JavascriptInterface
    public void nativeScan(String str1, String scanResultCallBack) {
        logwithMethodName("nativeScan", "Not Implemented method");
    }

    @JavascriptInterface
    public String getUserInfo() {
        logwithMethodName("getUserInfo", "Not Implemented method");
        return null;
    }

    /**
     * Gives the page the platform base URL from UrlConfig as {"H5PlatFormServer": url}.
     */
    @JavascriptInterface
    public String getConstant() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("H5PlatFormServer", UrlConfig.getInstance().getBaseUrl());

        String result = mGson.toJson(map);
        logwithMethodName("getConstant", result);
        return result;
    }

    /**
     * 定位当前位置
     */
    @JavascriptInterface
    @Deprecated
    public void getCoordinates() {
        // Dispatches the same CoordinatesAction as positionCity, so both calls lead to the same
        // handling.
        logwithMethodName("getCoordinates", "");
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new CoordinatesAction());
        }
    }

    /**
     * h5调用这个方法返回
     *
     * @param userId   原来的用户id
     * @param platUser 唯一的用户Id
     */
    @JavascriptInterface
    public void transformUserId(String userId, String platUser) {
        // Records in UserIdMapper that the page's member id corresponds to the platform user id.
        // The log labels are memberId for userId and userId for platUser.
        logwithMethodName("transformUserId", ObjUtils.concat("memberId:", userId, ", userId:", platUser));
        UserIdMapper.getInstance().mapUserId(userId, platUser);
    }

    /**
     * 获取accessId
     *
     * @param userId       用户memberId
     * @param successValue 成功后回调js方法
     * @return 同步返回的accessId
     */
    @JavascriptInterface
    public String getAccessId(final String userId, final String successValue) {
        // Returns whatever requestAccessId gives back right away. The Runnable is handed to
        // AccessIdManager, which decides when it runs. When it runs, notifyAccessId receives
        // successValue (the JS callback name) in its accessId parameter. The parameters are final
        // because the anonymous class captures them.
        logwithMethodName("getAccessId", ObjUtils.concat("userId:", userId, ", activeId:", successValue));
        Runnable r = new Runnable() {
            @Override
            public void run() {
               notifyAccessId(userId, successValue);
            }
        };
        return AccessIdManager.getInstance().requestAccessId(userId, r);
    }

    /**
     * Uses the two-argument AuthAction constructor, unlike the four-argument form used by
     * sessionAuth.
     */
    private void notifyAccessId(String userId, String accessId) {
        if (null != mWebviewCallback) {
            logwithMethodName("getAccessId-do-Callback", ObjUtils.concat("userId:", userId, ", activeId:", accessId));
            mWebviewCallback.dispatch(new AuthAction(userId, accessId));
        }
    }

    @JavascriptInterface
    public String getDeviceId() {
        String deviceId = DeviceUtils.getDeviceId(mActivity);
        logwithMethodName("getDeviceId", deviceId);
        return deviceId;
    }

    @JavascriptInterface
    public void lightMaximum() {
        logwithMethodName("lightMaximum", "");
        // Brightness is a window setting, so the change is posted to the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtils2.setScreenBrightness(mActivity, 255);
            }
        });
    }

    @JavascriptInterface
    public void lightRestore() {
        // Restoring is left to the callback's handler, which decides what level to restore. If no
        // callback is set, the raised brightness stays in place.
        logwithMethodName("lightRestore", "");
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new LightRestoreAction());
        }
    }

    /**
     * 定位城市
     */
    @JavascriptInterface
    public void positionCity() {
        logwithMethodName("positionCity", "");
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new CoordinatesAction());
        }
    }

    @JavascriptInterface
    public void nativeSelectPic(String str1, String captureResultCallBack) {
        logwithMethodName("nativeSelectPic", "Not Implemented method");
    }

    /**
     * 获取定位状态
     */
    @JavascriptInterface
    public void getPositionStatus() {
        logwithMethodName("getPositionStatus", "");
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new PositionAction());
        }
    }

    /**
     * 呼叫电话
     *
     * @param str 电话号码
     */
    @JavascriptInterface
    public void nativeCallPhone(String str) {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call,
        // so it needs no call permission.
        logwithMethodName("nativeCallPhone", str);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("" + str);
        intent.setData(data);
        mActivity.startActivity(intent);

    }

    @JavascriptInterface
    public void nativeCallWebView(String dataMap) {
        Console.e(TAG, "nativeCallWebView-->json " + dataMap);
        // Expects JSON with string fields tag, functionName and params. If the text does not parse
        // to an object the call is dropped. For example,
        // {"tag":"pay","functionName":"onDone","params":"x"} becomes
        // NativeCallAction("pay","onDone","x",mCurrentId).
        ObjectNode e = new Reader().parse(dataMap).asObject();
        if (null == e) return;
        String jsobj = e.get("tag").asString();
        String str = e.get("functionName").asString();
        String arg = e.get("params").asString();
        NativeCallAction task = new NativeCallAction(jsobj, str, arg, mCurrentId);
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(task);
        }

    }

    /**
     * 打开第三方url
     */
    @JavascriptInterface
    public void openUrlInThirdParty(String url) {
        Console.e(TAG, "openUrlInThirdParty-->url " + url);
        // Empty or null URLs are ignored; any other value is handed to DeviceUtils.openUrl without
        // checks here.
        if (!TextUtils.isEmpty(url)) {
            DeviceUtils.openUrl(mActivity, url);
        }
    }

    /**
     * 清除sdk缓存
     */
    @JavascriptInterface
    public void clearSDKCache() {
        logwithMethodName("clearSDKCache", "");
        CacheManager.getInstance().clearCache();
    }

    /**
     * 改变屏幕常亮
     */
    @JavascriptInterface
    public void setScreenAlwaysLight(String flag) {
        logwithMethodName("setScreenAlwaysLight", flag);
        // An empty flag changes nothing. "1" adds FLAG_KEEP_SCREEN_ON, and any other integer, such
        // as "0", clears it. Non-numeric text such as "yes" makes Integer.parseInt throw
        // NumberFormatException inside the bridge call.
        if (!TextUtils.isEmpty(flag)) {
            if (Integer.parseInt(flag) == 1) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.getWindow().addFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });

            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                });
            }
        }
    }

    /**
     * 获取缓存
     *
     * @param key 对应的key
     * @return 对应的缓存值
     */
    @JavascriptInterface
    public String nativeGetStorage(String key) {
        String result = "";
        // An empty key returns an empty string without reading storage.
        if (!TextUtils.isEmpty(key)) {
            result = AppStorage.getPrefValue(key);
        }
        logwithMethodName("nativeGetStorage", String.format(" {key:%s, value:%s}", key, result));
        return result;
    }

    @JavascriptInterface
    public void clearNativeStorage() {
        logwithMethodName("clearNativeStorage", "");
        // Wipes everything in AppStorage, not only the entries written through nativeSetStorage.
        AppStorage.clearAll();
    }

    /**
     * 设置缓存
     *
     * @param item json串
     */
    @JavascriptInterface
    public void nativeSetStorage(String item) {
        logwithMethodName("nativeSetStorage", item);
        // Expects {"key":..., "value":...}. For example, {"key":"k","value":"v"} stores v under k,
        // which nativeGetStorage("k") then returns. An empty key is ignored.
        ObjectNode e = new Reader().parse(item).asObject();
        if (null == e) return;
        String key = e.get("key").asString();
        String value = e.get("value").asString();
        if (!TextUtils.isEmpty(key)) {
            AppStorage.putPrefPair(key, value);
        }
    }

    @JavascriptInterface
    public boolean nativeVerifySign(String str1) {
        logwithMethodName("nativeVerifySign", "Not Implemented method");
        return false;
    }

    @JavascriptInterface
    public void writeLogToNative(String level, String msg) {
        // level is written into the message text only; it does not choose a log severity.
        logwithMethodName("writeLogToNative", ObjUtils.concat("level:", level, ", msg:", msg));
    }

    /**
     * 获取区域详细json
     */
    @JavascriptInterface
    public String getCityInfo() {
        logwithMethodName("getCityInfo", "Not Implemented method");
        return null;
    }

    /**
     * 打开系统页面
     */
    @JavascriptInterface
    public void openSysPage(String pageCode) {
        Console.e(TAG, "openSysPage-->json " + pageCode);
        // Expects {"pageCode":"setting"} or {"pageCode":"wifi"}; any other code, or an empty one,
        // does nothing.
        ObjectNode e = new Reader().parse(pageCode).asObject();
        if (null == e) return;
        String code = e.get("pageCode").asString();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Intent intent = null;
        switch (code) {
            //打开系统设置界面
            case "setting":
                // Unlike openSettingPage, this path starts the settings screen without checking
                // that the activity is still alive.
                intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                mActivity.startActivity(intent);
                break;
            //打开系统wifi设置界面
            case "wifi":
                openWifiSetting(mActivity);
                break;
            default:
                break;
        }
    }

    public String getJsObjTag() {
        return mJsObjTag;
    }

    @JavascriptInterface
    public void webViewSignUp(String tag) {
        Console.e(TAG, "webViewSignUp-->tag " + tag);
        // Each call overwrites the previous tag, so the last page to sign up wins.
        mJsObjTag = tag;
    }

    @JavascriptInterface
    public void setHeaderBtn(String name, String functionName, String params) {
        // Dispatches a three-argument HeaderAction for a text button. The page's function name and
        // params are stored in the action so that a later tap can call back into the page.
        logwithMethodName("setHeaderBtn", ObjUtils.concat("btnText:", name, ",functionName:", functionName, ",params:", params));
        TraceLog.print("-->setHeaderBtn:" + name + " " + functionName + " " + params);
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new HeaderAction(name, functionName, params));
        }
    }

    @JavascriptInterface
    public void setHeaderRightImageBtn(String imageUrl, String functionName, String params) {
        logwithMethodName("setHeaderRightImageBtn", ObjUtils.concat("imageUrl:", imageUrl, ",functionName:", functionName, ",params:", params));
        TraceLog.print("-->setHeaderBtn:" + imageUrl + " " + functionName + " " + params);
        if (null != mWebviewCallback) {
            // Passes the image URL as the fourth argument of HeaderAction in place of button text.
            // The TraceLog line still says setHeaderBtn.
            mWebviewCallback.dispatch(new HeaderAction("", functionName, params, imageUrl));
        }
    }

    @JavascriptInterface
    public void openNewWebview(String url) {
        logwithMethodName("", url);
        if (!TextUtils.isEmpty(url)) {
            // Opens BwtQrCodeWebviewActivity with the URL and action set to 1. The new screen
            // opens above the current one, which stays open.
            Intent i = new Intent(mActivity, BwtQrCodeWebviewActivity.class);
            i.putExtra("url", url);
            i.putExtra("action", 1);
            mActivity.startActivity(i);
        }
    }

    /**
     * 打开系统设置界面
     */
    @JavascriptInterface
    public void openSettingPage() {
        // The isActivityAlive check skips the start when the activity is no longer usable.
        if (ObjUtils.isActivityAlive(mActivity)) {
            mActivity.startActivity(
                    new Intent(Settings.ACTION_SETTINGS));
        }
    }


    @JavascriptInterface
    public void sendDDHAuthInfo(String result) {
        String code = ObjUtils.isNull(result) ? "" : "";
        String msg = ObjUtils.isNull(result) ? "" : "";
        logwithMethodName("sendDDHAuthInfo", "" + result);
        // The raw result is logged twice: once as given and once after TextFormatter.format.
        logwithMethodName("sendDDHAuthInfo", ObjUtils.concat("code:", code, ", msg:", msg,
                ", authResult:", TextFormatter.format(result)));

        if (null != mWebviewCallback) {
            // The untouched result string goes into the action together with code and msg, and the
            // handler works from those.
            mWebviewCallback.dispatch(new DdhAuthInfoAction(code, msg, result));
        }
    }

    @JavascriptInterface
    public void getDDHQrCode(String metroUid, String payTmode, String type, String city, String merchinatId,String isFree,String content) {
        // isFree and content are not logged, but they are still passed into the DdhQrCodeAction.
        logwithMethodName("", ObjUtils.concat("metroUid:", metroUid,
                ", payType:", payTmode,
                ", type:", type,
                ", city:", city, ", merchinatId:", merchinatId));
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new DdhQrCodeAction(metroUid, payTmode, type, city, merchinatId, isFree,content));
        }
    }

    /**
     * 关闭界面时，需要处理的逻辑
     */
    public void onDestroy() {

    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Returns null until the page has called setNativeCallBack.
     */
    public String getNativeCallBack() {
        return mNativeCallBack;
    }

    public String getRouterCallBack() {
        return mRouterCallBack;
    }

    @JavascriptInterface
    public void setNativeCallBack(String callback) {
        Console.e(TAG, "setNativeCallBack--> " + callback);
        mNativeCallBack = callback;
    }

    /**
     * Passing null here makes every dispatching bridge method log and do nothing.
     */
    public void setWebviewCallback(WebviewCallback webviewCallback) {
        this.mWebviewCallback = webviewCallback;
    }

    @Deprecated
    @JavascriptInterface
    public void setWebviewTitle(String title) {
        logwithMethodName("", title);
        if (null != mWebviewCallback) {
            // Title changes go through the callback's handler, not straight to the activity.
            mWebviewCallback.dispatch(new TitleAction(title));
        }
    }

    //初始化userId下储存信息
    @JavascriptInterface
    public void openForCreateUser(String memberId, String cityId) {
        // Dispatches a CreateUserAction with both the member id and the city id.
        logwithMethodName("openForCreateUser V2", ObjUtils.concat("userId:", memberId, ", openCityId:", cityId));
        if (null != mWebviewCallback) {
            mWebviewCallback.dispatch(new CreateUserAction(memberId, cityId));
        }
    }

    @JavascriptInterface
    public void openForCreateUser(String memberId) {
        logwithMethodName("openForCreateUser", memberId);

        if (null != mWebviewCallback) {
            // The one-argument form passes an empty string as the city id, to the same
            // CreateUserAction as the two-argument form.
            mWebviewCallback.dispatch(new CreateUserAction(memberId, ""));
        }
    }

    @JavascriptInterface
    public String rsaEncryptByPublicKey(String str) {
        // Uses the key from ValueHolder.getThirdValue, not the per-account key that encryptRandom
        // uses. Only the ciphertext is logged.
        String result = RsaUtils.encrypt(str, ValueHolder.getThirdValue());
        logwithMethodName("rsaEncryptByPublicKey", result);
        return result;
    }
}
