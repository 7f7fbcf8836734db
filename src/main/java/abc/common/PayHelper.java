/*
 * Static helpers shared by the payment code: debug logging, MD5 request signing with a secret read
 * from the SDK store, private SharedPreferences access and a check for installed packages.
 * signParams, putValue and clearPayData depend on TJMetroSdk having a context; without one they
 * use an empty secret or do nothing.
 */
package abc.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import app.payment.PayManager;

import com.torderix.tjsdk.TJMetroSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 天津乘车码SDK工具：日志、请求签名、本地存储、App安装检查，以及微信API实例。
 */
public class PayHelper {

    public static final String TAG = "tjsdk";

    /**
     * SDK配置存储（APPID、APPPUBLICKEY）
     */
    public static final String SDK_STORE = "tjsdk_sdk";

    /**
     * 支付相关数据存储（如QRCODETRIPERROR），解约后清空
     */
    public static final String PAY_STORE = "tjsdk_pay";

    /**
     * Gates only logMethod; logError always writes.
     */
    public static boolean isDebug;

    /**
     * Null until some caller assigns it; nothing in this class sets it.
     */
    public static IWXAPI wxApi;

    public static void logMethod(String method) {
        if (isDebug) {
            Log.d(TAG, "call " + method);
        }
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * 请求签名：参数按键名排序拼成"k1=v1&k2=v2"（值为null的跳过），末尾接"&key="和初始化时的appSecret，
     * 取UTF-8字节的MD5，大写十六进制。
     */
    public static String signParams(Map<String, Object> params) {
        Context context = TJMetroSdk.getInstance().getContext();
        // Reads the APPPUBLICKEY entry, which getString returns as "" when it was never saved.
        String secret = context == null ? "" : getString(context, SDK_STORE, "APPPUBLICKEY");
        return sign(params, secret);
    }

    public static String sign(Map<String, Object> params, String secret) {
        StringBuilder builder = new StringBuilder();
        // A TreeMap copy sorts the keys in natural String order and leaves the caller's map
        // untouched; TreeMap rejects null keys. Example: {b=2, a=1, c=null} with secret S becomes
        // "a=1&b=2&key=S".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // Appended even when every value was null, which leaves "&key=S" on its own.
        builder.append("&key=").append(secret);
        return md5Hex(builder.toString());
    }

    static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X prints each signed byte as its unsigned value (-1 becomes "FF"), so the 16
                // digest bytes give 32 uppercase hex characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    public static void saveString(Context context, String store, String key, String value) {
        // apply writes asynchronously, but getString sees the new value at once.
        context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String store, String key) {
        // Missing keys read as "" rather than null.
        return context.getSharedPreferences(store, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * 保存支付数据（SDK未初始化时忽略）
     */
    public static void putValue(String key, String value) {
        Context context = TJMetroSdk.getInstance().getContext();
        if (context != null) {
            saveString(context, PAY_STORE, key, value);
        }
    }

    /**
     * 清空保存的支付数据
     */
    public static void clearPayData() {
        Context context = TJMetroSdk.getInstance().getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PAY_STORE, Context.MODE_PRIVATE);
            prefs.edit().clear().apply();
        }
    }

    /**
     * 签约结果已送达：清除保存的签约回调，同一结果不再回调第二次
     */
    public static void clearPending() {
        // Drops only that one stored reference; saved pay data stays until clearPayData.
        PayManager.getInstance().signPayChannelCallBack = null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 requests no extra package details, because only presence matters;
            // NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
