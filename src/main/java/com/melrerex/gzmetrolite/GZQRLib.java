/*
 * Static entry point that keeps the process-wide context, partner id and app id, and starts the
 * SDK's asynchronous setup. The full init stores the ids, posts a partner-properties request
 * carrying the caller's credentials, and starts a server time sync unless ServerClock is already
 * synced. User id, token and partner user id are persisted through CacheUtils under the key
 * constants below. getUserInfo reads its endpoint from that cache, so the value must be stored
 * there before it is called. Results reach the caller through OnGZQRLibListener.
 */
package com.melrerex.gzmetrolite;

import android.content.Context;
import android.os.Handler;

import com.melrerex.gzmetrolite.bean.AuthInfo;
import com.melrerex.gzmetrolite.bean.GZQRLibResult;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.http.ApiClient;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.DeviceUtils;
import com.melrerex.gzmetrolite.utils.MiscUtils;
import com.melrerex.gzmetrolite.utils.time.ServerClock;
import com.melrerex.gzmetrolite.utils.time.ServerTimeTask;

import java.util.HashMap;
import java.util.Map;

public class GZQRLib {
    public static final int DEV = 0;// 开发环境
    public static final int PRODUCE = 1;// 生产环境
    public static final String CACHE_PARTNER_USERID = "CACHE_PARTNER_USERID";
    public static final String CACHE_GZ_USERID = "CACHE_GZ_USERID";
    public static final String CACHE_GZ_TOKEN = "CACHE_GZ_TOKEN";
    /**
     * Starts as DEV; only setWorkSpaceType changes it, and that also persists the value under
     * KEY_WORK_SPACE_TYPE.
     */
    private static int mWorkSpaceType = DEV;
    private static String mPartnerid;
    private static String mAppid;
    private static Context mContext;
    public static final String KEY_WORK_SPACE_TYPE = "key_work_space_type";

    /**
     * Records only the context and sets up DeviceUtils; partner and app ids stay null, so isInit
     * stays false after this call alone.
     */
    public static void init(Context context) {
        mContext = context;
        DeviceUtils.init(mContext);
    }

    /**
     * Ids are stored and network work started only for a non-null context, while DeviceUtils.init
     * runs either way. The properties request and time sync run asynchronously, so this returns
     * before the listener fires.
     */
    public static void init(Context context, String partnerid, String appid, String appSecret, String partnerUserId, String mobile, AuthInfo authInfo, int workSpaceType, OnGZQRLibListener listener) {
        mContext = context;
        if (mContext != null) {
            mPartnerid = partnerid;
            mAppid = appid;
            getPartnerSvrProps(mContext, partnerid, appid, appSecret, partnerUserId, mobile, authInfo, workSpaceType, listener);
            // Skips another ServerTimeTask when the clock is already synced, so repeated init
            // calls do not start a second sync.
            if (!ServerClock.isSynced()) {
                ServerTimeTask serverTimeTask = new ServerTimeTask(context);
                serverTimeTask.execute();
            }

        }
        DeviceUtils.init(mContext);
    }

    public static Context getContext() {
        return mContext;
    }

    public static String getAppid() {
        return mAppid;
    }

    public static String getPartnerid() {
        return mPartnerid;
    }

    public static String getAppUserId(Context context) {
        return CacheUtils.with(context).get(CACHE_GZ_USERID);
    }

    public static void setAppUserId(Context context, String gzUserid) {
        CacheUtils.with(context).put(CACHE_GZ_USERID, gzUserid);
    }

    public static void setPartnerUserId(Context context, String partnerUserid) {
        CacheUtils.with(context).put(CACHE_PARTNER_USERID, partnerUserid);
    }

    public static String getToken(Context context) {
        return CacheUtils.with(context).get(CACHE_GZ_TOKEN);
    }

    public static void setToken(Context context, String token) {
        CacheUtils.with(context).put(CACHE_GZ_TOKEN, token);
    }

    public static int getWorkSpaceType() {
        return mWorkSpaceType;
    }

    public static void setWorkSpaceType(int workSpaceType) {
        mWorkSpaceType = workSpaceType;
        // Writes through the context stored by init, so an init call must come first.
        CacheUtils.with(mContext).put(KEY_WORK_SPACE_TYPE, mWorkSpaceType);
    }

    /**
     * True only after the full init has set both ids and a user id has been cached under
     * CACHE_GZ_USERID.
     */
    public static boolean isInit() {
        return (mPartnerid != null && mAppid != null && getAppUserId(mContext) != null);
    }

    private static void InitSM2() {
        final Handler handler = new Handler();
        handler.postDelayed(new VerifyKeyTask(), 100);
    }

    /**
     * 获取用户绑定
     *
     * @param context
     * @param partnerid
     * @param appid
     * @param mobile            手机号码
     * @param oauthToken
     * @param gzQRLibListener 回调函数
     */
    static void getUserInfo(final Context context, final String partnerid, final String appid, String mobile, String oauthToken,
                            AuthInfo authInfo, final OnGZQRLibListener gzQRLibListener) {
        // The endpoint is not fixed but read from cache under APIConfig.SDK_API_INITAL_USER, so it
        // must be stored there before this call.
        String url = CacheUtils.with(context).get(APIConfig.SDK_API_INITAL_USER);
        Map<String, Object> params = new HashMap<>();
        params.put("partnerid", partnerid);
        params.put("appid", appid);
        // The oauthToken value is sent as partnerUserid and is also handed to UserBindCallback.
        params.put("partnerUserid", oauthToken);
        params.put("mobile", mobile);
        // Real-name fields are sent only when authInfo is given; without it the request carries
        // just ids and mobile.
        if (authInfo != null) {
            params.put("realName", authInfo.getName());
            params.put("certNo", authInfo.getIdcard());
        }
        ApiClient.post3(context, url, params, new UserBindCallback(context, oauthToken, gzQRLibListener));
    }

    static void getLineStationData(final Context context) {
        ApiClient.post2(context,
                "https://transit-api.example/base/linestations_cr",
                "",
                new StationDataCallback(context));
    }

    private static void getPartnerSvrProps(final Context context, final String partnerid, String appid, String appsecret, final String partnerUserId, final String mobile, final AuthInfo authInfo, int workSpaceType, final OnGZQRLibListener gzQRLibListener) {
        Map<String, Object> params = new HashMap<>();
        String url;
        // workSpaceType picks both the endpoint and the version field: DEV gives "dev", and any
        // other value gives "prd" with the production endpoint.
        if (workSpaceType == DEV) {
            url = "http://partner-dev.example:82/base/getPartnerSvrProps";
        } else {
            url = "https://transit-api.example/base/getPartnerSvrProps";
        }
        // Wildcard key patterns plus two explicit keys are joined into one comma-separated string,
        // such as "SDK_API_*,SDK_H5_*,…".
        params.put("keys", MiscUtils.join(new String[]{"SDK_API_*", "SDK_H5_*", "SDK_PROP_*", "SDK_PROP_QRCODE.LSVER",
                "SDK_PROP_NTP_SERVER"}, ","));
        params.put("partnerid", partnerid);
        params.put("appid", appid);
        params.put("appsecret", appsecret);
        params.put("version", workSpaceType == DEV ? "dev" : "prd");
        // The callback is given the caller's arguments and listener.
        ApiClient.post3(context,
                url,
                params,
                new SyncPropsCallback(context, workSpaceType, mobile, gzQRLibListener, partnerid, appid, partnerUserId, authInfo));
    }

    /**
     * Single-method callback through which asynchronous results are delivered as a GZQRLibResult.
     */
    public interface OnGZQRLibListener {
        /**
         * 结果回调。
         */
        void onResult(GZQRLibResult result);

    }
}
