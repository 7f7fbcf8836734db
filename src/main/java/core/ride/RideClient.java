/*
 * Singleton entry point of the ride SDK. init must succeed before anything else: it stores the
 * context, and it stores appId, version and serverNo both in fields and in ValueHolder. Until then
 * requestQrCode reports a parameter error through the callback. setTravelDomain points
 * NetworkClient at the configured server while keeping the domain's path. A code request goes to
 * QrCodeController. On a session-auth error with a registered AppAuthCallback, the host is asked
 * to authorize and the request runs once more with auth asking turned off, so at most one retry
 * happens.
 */
package core.ride;

import abc.api.NetworkClient;
import abc.listener.QrCodeListener;
import abc.model.ErrorEvent;
import abc.model.QrCodeItem;
import abc.model.TransitRecord;
import app.auth.QrcodeInfo;
import app.qrcode2.QrCodeController;
import app.status.ErrorCode;
import app.storage.AppStorage;
import app.storage.ValueHolder;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.torderix.common.base.util.ContextHolder;

import okhttp3.HttpUrl;

import core.callback.AppAuthCallback;
import core.callback.AuthApply;
import core.callback.QrCodeCallback;

/**
 * 乘车SDK的客户端：保存初始化参数（ValueHolder第1~3项为appId、version、serverNo）、平台地址，
 * 经QrCodeController取乘车码。会话授权失败且宿主注册了授权回调时，先请宿主授权，再重取一次。
 * 取码时用户为公交卡ID，城市为appId，服务场景为票据（为空时"default"）。
 */
public final class RideClient {

    /**
     * Built eagerly. None of the fields is volatile or synchronized.
     */
    private static final RideClient INSTANCE = new RideClient();

    private String appId;
    private String version;
    private String serverNo;
    private String travelDomain;
    private boolean debug;
    private AppAuthCallback appAuthCallback;

    private RideClient() {
    }

    public static RideClient get() {
        return INSTANCE;
    }

    public boolean init(Context context, String appId, String version, String serverNo) {
        // A missing context or empty appId returns false and changes nothing. version and serverNo
        // may be null.
        if (context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        // Stored globally; requestQrCode later reads it back from ContextHolder instead of keeping
        // its own copy.
        ContextHolder.setContext(context);
        // the SDK's storage must know where it keeps values before anything is stored
        AppStorage.initStorageMode();
        this.appId = appId;
        this.version = version;
        this.serverNo = serverNo;
        ValueHolder.setFirstValue(appId);
        // Null version or serverNo is stored in ValueHolder as an empty string, while the field
        // keeps null.
        ValueHolder.setSecondValue(version == null ? "" : version);
        ValueHolder.setThirdValue(serverNo == null ? "" : serverNo);
        return true;
    }

    /**
     * The platform address is a setting: the system property ridecode.baseUrl, else the
     * replacement on this machine; scheme, host and port of the given domain are replaced by it,
     * the path is kept.
     */
    public void setTravelDomain(String domain) {
        this.travelDomain = domain;
        NetworkClient.setBaseUrl(onServer(domain, System.getProperty("ridecode.baseUrl", LOCAL_SERVER)));
    }

    private static final String LOCAL_SERVER = "http://localhost:18627/";

    /**
     * Keeps the domain's path but takes scheme, host and port from server. For a domain whose path
     * is /api/v1 and the default server, the result is http, localhost and port 18627, followed by
     * /api/v1.
     */
    static String onServer(String domain, String server) {
        HttpUrl target = HttpUrl.parse(server);
        int scheme = domain == null ? -1 : domain.indexOf("://");
        // If server cannot be parsed or the domain has no "://", server is returned unchanged and
        // the domain's path is dropped.
        if (target == null || scheme < 0) {
            return server;
        }
        // Starting the search after "://" skips the scheme's own slashes. When no slash is found,
        // nothing is appended.
        int path = domain.indexOf('/', scheme + 3);
        // HttpUrl.port() gives the scheme's default when no port was written, so the result always
        // names a port, for example 80 for plain http.
        return target.scheme() + "://" + target.host() + ":" + target.port() + (path < 0 ? "" : domain.substring(path));
    }

    public String getTravelDomain() {
        return travelDomain;
    }

    public void registerAppAuthCallback(AppAuthCallback callback) {
        // Holds only one callback: registering again replaces it, and registering null turns off
        // the auth retry for later requests.
        this.appAuthCallback = callback;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void clearCache() {
        // Clears only what AppStorage keeps; the fields set by init and the ValueHolder values
        // stay as they are.
        AppStorage.clearAll();
    }

    public void requestQrCode(String busCardId, String token, String mobile, String sign, String ticket,
                              QrCodeCallback callback) {
        // The auth retry is allowed only if a callback is registered at the moment of the call.
        requestQrCode(busCardId, token, mobile, sign, ticket, callback, appAuthCallback != null);
    }

    private void requestQrCode(final String busCardId, final String token, final String mobile, final String sign,
                               final String ticket, final QrCodeCallback callback, final boolean mayAskAuth) {
        Context context = ContextHolder.getContext();
        // Checks the same state that init sets. A missing context or appId is reported through the
        // callback and not thrown.
        if (context == null || TextUtils.isEmpty(appId)) {
            callback.onFail(ErrorCode.PARAMETER_ERROR.getCode(), "请先初始化乘车SDK");
            return;
        }
        // The device's ANDROID_ID is passed to the controller as the device id.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null ticket becomes the scope "default"; any other ticket is used as the
        // scope unchanged.
        String scope = TextUtils.isEmpty(ticket) ? "default" : ticket;
        // The card id goes in as the user and appId as the city; the last argument is always null.
        QrCodeController.getInstance().getQrCode(busCardId, appId, scope, deviceId, token, null, new QrCodeListener() {
            @Override
            public void onSuccess(QrcodeInfo info) {
                callback.onSuccess(info);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Only a session-auth failure on the first attempt asks the host. Every other
                // error, and any error on the retry, goes straight to onFail.
                if (mayAskAuth && ErrorCode.SESSIONAUTH_FAIL.getCode().equals(errorCode)) {
                    // The original card, token, mobile and ticket are handed to the host so that
                    // it authorizes the same ride.
                    appAuthCallback.onAppAuth(busCardId, token, mobile, ticket, new AuthApply() {
                        @Override
                        public void apply(String resultCode, String resultData, String resultMessage) {
                            // Retries with resultData as the sign and mayAskAuth set to false, so
                            // a second auth failure ends in onFail instead of looping. The retry
                            // runs whatever resultCode says.
                            requestQrCode(busCardId, token, mobile, resultData, ticket, callback, false);
                        }
                    });
                    // Returning here keeps the first failure from reaching the caller, who hears
                    // only how the retry turns out.
                    return;
                }
                callback.onFail(errorCode, errorMsg);
            }

            @Override
            public void onQrCode(QrCodeItem item) {
            }

            @Override
            public void onRecord(TransitRecord record) {
            }

            @Override
            public void onError(ErrorEvent event) {
            }
        });
    }
}
