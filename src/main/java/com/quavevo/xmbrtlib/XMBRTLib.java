/*
 * A static entry point holding the Context and user details for the rest of the SDK. init must run
 * before getContext, Preferences or getBleMac are used, because they read the stored context. init
 * stores the user in UserConfig and sets BaseUrlConfig from onServer. getBleMac derives a
 * 12-character hex id from ANDROID_ID and saves it through Preferences, so later calls return the
 * saved value.
 */
package com.quavevo.xmbrtlib;

import android.content.Context;
import android.provider.Settings;

import com.quavevo.xmbrtlib.b.BaseUrlConfig;
import com.quavevo.xmbrtlib.b.Preferences;
import com.quavevo.xmbrtlib.b.UserConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.HttpUrl;

/**
 * 厦门BRT蓝牙乘车码SDK入口：初始化Context、用户和服务地址。
 * 服务地址是设置：系统属性xmbrt.baseUrl，未设置时为本机的替代服务；init给出的地址的协议、主机和端口
 * 换成它，路径不变。
 */
public class XMBRTLib {

    private static final String KEY_BLE_MAC = "xmBleMac";

    private static Context context;

    /**
     * @param userId  用户ID
     * @param mobile  用户手机号
     * @param baseUrl 服务地址（以"/"结尾）
     */
    public static void init(Context ctx, String userId, String mobile, String baseUrl) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        UserConfig.instance.setUserId(userId);
        UserConfig.instance.setUserMobile(mobile);
        BaseUrlConfig.instance.setBaseUrl(onServer(baseUrl, System.getProperty("xmbrt.baseUrl", LOCAL_SERVER)));
    }

    private static final String LOCAL_SERVER = "http://localhost:18625/";

    static String onServer(String baseUrl, String server) {
        HttpUrl target = HttpUrl.parse(server);
        int scheme = baseUrl == null ? -1 : baseUrl.indexOf("://");
        if (target == null || scheme < 0) {
            return server;
        }
        int path = baseUrl.indexOf('/', scheme + 3);
        return target.scheme() + "://" + target.host() + ":" + target.port() + (path < 0 ? "" : baseUrl.substring(path));
    }

    public static Context getContext() {
        return context;
    }

    public static String getUserId() {
        return UserConfig.instance.getUserId();
    }

    /**
     * 本机蓝牙广播用的6字节地址（12位十六进制）：首次由ANDROID_ID的SHA-256前6字节生成并保存
     */
    public static String getBleMac() {
        String mac = Preferences.store.getString(KEY_BLE_MAC, "");
        // A saved value counts only if it is exactly 12 characters long; anything else is
        // regenerated.
        if (mac.length() == 12) {
            return mac;
        }
        String seed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (seed == null) {
            // Without ANDROID_ID the seed is nanoTime, so the result differs from run to run until
            // it is saved, after which the saved value is reused.
            seed = String.valueOf(System.nanoTime());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes());
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                // %02X prints a byte as two uppercase hex digits, negative bytes included; -1
                // prints as FF. Six bytes therefore give exactly 12 characters.
                hex.append(String.format("%02X", digest[i]));
            }
            mac = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        Preferences.store.putString(KEY_BLE_MAC, mac);
        return mac;
    }
}
