/*
 * Static wrapper over one private preferences file that holds environment and credential strings.
 * Per-user values join a key prefix with a user id or an access token, so entries for different
 * users exist side by side. The three public flags live only in memory and start as false in every
 * new process.
 */
package abc.env;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 互联互通SDK的运行环境与本地保存的用户凭证（环境、商户key、appId、支付宝用户、token、领卡用户）。
 * 与用户相关的值按用户分别保存。
 */
public class AppEnvironment {

    private static final String PREFS = "iafc_intercon";

    private static final String KEY_ENVIRONMENT = "environment";
    private static final String KEY_APP_KEY = "appKey";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_CARD_USER_ID = "cardUserId";
    /**
     * Keys that end in "_" are prefixes; saveAccessToken(ctx, "t1", "u1") writes under
     * "accessToken_u1".
     */
    private static final String KEY_ALI_USER_ID = "aliUserId_";
    private static final String KEY_ACCESS_TOKEN = "accessToken_";
    /**
     * Keyed by the access token, not the user id, so once the access token changes the earlier
     * inside token and guid user are no longer found.
     */
    private static final String KEY_INSIDE_TOKEN = "insideToken_";
    private static final String KEY_GUID_USER = "guidUser_";

    /**
     * 最近一次签约已确认成功
     */
    public static boolean payContactSigned;

    /**
     * 已打开外部签约页面，签约结果尚未确认
     */
    public static boolean signPageOpened;

    /**
     * 跳过生成二维码前的签约检查
     */
    public static boolean bypassCardCheck;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // Missing keys read as "", never null.
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // apply persists asynchronously, but get sees the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * 运行环境：Comm.TEST或Comm.PRODUCE的字符串，未设置为空串
     */
    public static String getEnvironment(Context context) {
        return get(context, KEY_ENVIRONMENT);
    }

    public static void setEnvironment(Context context, String environment) {
        put(context, KEY_ENVIRONMENT, environment);
    }

    public static String getAppKey(Context context) {
        return get(context, KEY_APP_KEY);
    }

    public static void setAppKey(Context context, String appKey) {
        put(context, KEY_APP_KEY, appKey);
    }

    public static String getAppId(Context context) {
        return get(context, KEY_APP_ID);
    }

    public static void setAppId(Context context, String appId) {
        put(context, KEY_APP_ID, appId);
    }

    public static String getAliUserId(Context context, String userId) {
        // A null userId is joined as the text "null", so all null-user lookups share one key.
        return get(context, KEY_ALI_USER_ID + userId);
    }

    public static void saveAliUserId(Context context, String aliUserId, String userId) {
        // The save methods take the value first and the user id or token that completes the key
        // second.
        put(context, KEY_ALI_USER_ID + userId, aliUserId);
    }

    public static String getAccessToken(Context context, String userId) {
        return get(context, KEY_ACCESS_TOKEN + userId);
    }

    public static void saveAccessToken(Context context, String accessToken, String userId) {
        put(context, KEY_ACCESS_TOKEN + userId, accessToken);
    }

    public static String getInsideToken(Context context, String accessToken) {
        return get(context, KEY_INSIDE_TOKEN + accessToken);
    }

    public static void saveInsideToken(Context context, String insideToken, String accessToken) {
        put(context, KEY_INSIDE_TOKEN + accessToken, insideToken);
    }

    public static String getGuidUser(Context context, String accessToken) {
        return get(context, KEY_GUID_USER + accessToken);
    }

    public static void saveGuidUser(Context context, String guidUser, String accessToken) {
        put(context, KEY_GUID_USER + accessToken, guidUser);
    }

    public static String getCardUserId(Context context) {
        return get(context, KEY_CARD_USER_ID);
    }

    public static void setCardUserId(Context context, String cardUserId) {
        put(context, KEY_CARD_USER_ID, cardUserId);
    }
}
