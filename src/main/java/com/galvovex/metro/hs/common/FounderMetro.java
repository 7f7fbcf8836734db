/*
 * Acts as the single entry point of a metro ride SDK, holding all user and channel settings in one
 * lazily created, process-wide instance. The channel and platform codes come from initSdk, and the
 * user id and access key from setUserInfo, which also starts a background lookup that fills in the
 * user's mobile number. Each request method copies these shared fields and the caller's values
 * into an ordered map and passes it to HttpManager, AliPayUtils or QrCodeUtil. It returns their
 * string unparsed. Callers are expected to call initSdk, then setUserInfo, and wait for the mobile
 * lookup before asking for a pass code or an Alipay signing, since checkUserInfo rejects an empty
 * mobile.
 */
package com.galvovex.metro.hs.common;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.galvovex.metro.hs.FounderMetroManager;
import com.galvovex.metro.hs.alipay.AliPayUtils;
import com.galvovex.metro.hs.http.HttpManager;
import com.galvovex.metro.hs.http.HttpUtil;
import com.galvovex.metro.hs.model.BaseResponse;
import com.galvovex.metro.hs.model.UserInfo;
import com.galvovex.metro.hs.qrcode.QrCodeUtil;
import com.galvovex.metro.hs.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：单例实现的类
 */
public class FounderMetro extends FounderMetroManager {

    /**
     * Marked volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, as double-checked locking needs.
     */
    private static volatile FounderMetro instance = null;

    private FounderMetro() {

    }

    /**
     * The outer check skips locking once the instance exists; the inner check, made under the
     * lock, stops two threads that both saw null from each creating an instance. The lock is the
     * HttpUtil class object, so it is shared with any other code that locks on that class.
     */
    public static FounderMetro getInstance() {

        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new FounderMetro();
                }
            }
        }
        return instance;
    }

    /**
     * Request state shared by every method below. Each field stays null until its setter runs and
     * is overwritten on every later call; mobile is written only by the two mobile-lookup paths.
     */
    private String user_id;
    private String access_key;
    private String qr_channel_id;
    private String platId;
    private String mobile;
    private Context context;

    //初始化手机号
    private void initUserMobile(Callback callback) {
        // Runs on a new plain thread so setUserInfo returns at once; as a result the callback is
        // invoked on this worker thread, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = queryUserMobile();
                BaseResponse baseResponse = null;
                // A response that is not valid JSON is caught here and leaves baseResponse null,
                // so the branch below reports the raw result string as the error.
                try {
                    baseResponse = new Gson().fromJson(result, BaseResponse.class);
                } catch (Exception e) {
                }
                if (baseResponse == null) {
                    if (callback != null) {
                        callback.onError(result);
                    }
                    return;
                }
                // Only rtCode "11008" counts as a hit. The response is parsed a second time with a
                // TypeToken because the first parse, into the raw BaseResponse class, gives Gson
                // no element type for rtData, so it could not be read as a list of UserInfo.
                if (baseResponse != null && "11008".equals(baseResponse.getRtCode())) {
                    Type type = new TypeToken<BaseResponse<List<UserInfo>>>() {
                    }.getType();
                    BaseResponse<List<UserInfo>> userInfoBaseResponse = new Gson().fromJson(result, type);
                    // Takes only the first UserInfo entry's MOBILE; an absent or empty rtData list
                    // is treated as a failure even when the code matched.
                    if (userInfoBaseResponse != null && userInfoBaseResponse.getRtData() != null && userInfoBaseResponse.getRtData().size() > 0) {
                        UserInfo userInfo = userInfoBaseResponse.getRtData().get(0);
                        mobile = userInfo.getMOBILE();
                        LogUtil.d("获取用户手机号成功");
                        if (callback != null) {
                            // This path reports only rtMessage to the caller, not the mobile
                            // number itself.
                            callback.onSuccess(baseResponse.getRtMessage());
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(baseResponse.getRtMessage());
                        }
                        LogUtil.e("获取用户手机号失败：" + baseResponse.getRtMessage());
                    }
                } else {
                    if (callback != null) {
                        callback.onError(baseResponse.getRtMessage());
                    }
                    LogUtil.e("获取用户手机号失败：" + result);
                }
            }
        }).start();
    }

    /**
     * Performs the same lookup through AsyncTask, so onPostExecute and the callback run on the
     * main thread. Unlike initUserMobile, it hands the callback the whole response re-serialized
     * to JSON rather than just the message.
     */
    class QueryUserMobileTask extends AsyncTask<Void, Void, String> {

        private Callback callback;

        public QueryUserMobileTask(Callback callback) {
            this.callback = callback;
        }

        //doInBackground方法内部执行后台任务
        @Override
        protected String doInBackground(Void... params) {
            return queryUserMobile();
        }

        //onPostExecute方法用于在执行完后台任务后处理结果
        @Override
        protected void onPostExecute(String result) {

            BaseResponse baseResponse = new Gson().fromJson(result, BaseResponse.class);
            // Uses the same "11008" rule and first-entry choice as initUserMobile; only then is
            // the typed second parse done.
            if (baseResponse != null && baseResponse.getRtCode().equals("11008")) {
                Type type = new TypeToken<BaseResponse<List<UserInfo>>>() {
                }.getType();
                BaseResponse<List<UserInfo>> userInfoBaseResponse = new Gson().fromJson(result, type);
                if (userInfoBaseResponse != null && userInfoBaseResponse.getRtData() != null && userInfoBaseResponse.getRtData().size() > 0) {
                    UserInfo userInfo = userInfoBaseResponse.getRtData().get(0);
                    mobile = userInfo.getMOBILE();
                    LogUtil.d("获取用户手机号成功");
                    if (callback != null) {
                        // The JSON given here is rebuilt from the raw-class parse, so its field
                        // names follow BaseResponse as Gson serializes it, not necessarily the
                        // original response text.
                        callback.onSuccess(new Gson().toJson(baseResponse));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new Gson().toJson(baseResponse));
                    }
                    LogUtil.e("获取用户手机号失败：" + baseResponse.getRtMessage());
                }
            } else {
                if (callback != null) {
                    callback.onError(new Gson().toJson(baseResponse));
                }
                LogUtil.e("获取用户手机号失败：" + result);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public FounderMetro setContext(Context context) {
        this.context = context;
        return instance;
    }

    /**
     * 配置SDK的接入二维码编号、运营平台编码
     *
     * @param qr_channel_id 接入二维码编号
     * @param platId        运营平台编码
     */
    @Override
    public FounderMetro initSdk(String qr_channel_id, String platId) {
        // Only records the two codes; no request is made, and checkUserInfo is where their absence
        // is noticed.
        this.qr_channel_id = qr_channel_id;
        this.platId = platId;
        return instance;
    }

    /**
     * 配置SDK的用户ID、接入令牌
     *
     * @param user_id    用户ID
     * @param access_key 接入令牌
     */
    @Override
    public FounderMetro setUserInfo(String user_id, String access_key) {
        // Even without a callback the mobile lookup is started. Because it runs on another thread,
        // mobile may still be null when the call right after this one runs.
        this.user_id = user_id;
        this.access_key = access_key;
        initUserMobile(null);
        return instance;
    }

    @Override
    public FounderMetro setUserInfo(String user_id, String access_key, Callback callback) {
        this.user_id = user_id;
        this.access_key = access_key;
        initUserMobile(callback);
        return instance;
    }

    /**
     * 查询用户自己的补缴费订单
     */
    @Override
    public String querySupplyOrder() {
        // LinkedHashMap keeps insertion order, so fields are laid out in put order with access_key
        // added last. The same map is passed as both arguments of HttpUtil.getJson.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/order/querySupplyOrder", HttpUtil.getJson(map, map));
    }

    /**
     * 支付补票费用
     *
     * @param data 支付所需参数
     */
    @Override
    public String paySupplyOrder(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // Values are copied from the caller's map by exact key; a missing key puts a null value
        // into the request rather than failing.
        map.put("supply_order_id", data.get("supply_order_id"));
        map.put("need_pay_money", data.get("need_pay_money"));
        map.put("payChannel", data.get("payChannel"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/order/paySupplyOrder", HttpUtil.getJson(map, map));
    }

    /**
     * 支付宝签约
     */
    @Override
    public String aliPaySign() {
        // The phone number sent for signing is the mobile fetched by initUserMobile, so it is null
        // if that lookup has not finished or failed.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        map.put("phonenumber", mobile);
        map.put("access_key", access_key);
        return AliPayUtils.aliPaySign(map);
    }

    /**
     * 获取车站列表
     */
    @Override
    public String getStation() {
        // The station list needs no user or channel fields, so it is posted with an empty body
        // through doPost rather than doPostJson.
        return HttpManager.doPost("http://metro-app.example/AppExternal/base/getstation", "");
    }

    /**
     * 获取乘车码
     */
    @Override
    public String getPassCode() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        map.put("access_key", access_key);
        // The pass code request sends mobile as simNum, which makes it depend on the completed
        // mobile lookup, like aliPaySign.
        map.put("simNum", mobile);
        return QrCodeUtil.getPassCode(map);
    }

    /**
     * 获取用户手机号
     */
    public String queryUserMobile() {
        // Unlike the other user requests this one omits platId. It is the request behind both
        // initUserMobile and QueryUserMobileTask, and it can also be called directly, in which
        // case it leaves mobile unchanged.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("access_key", access_key);
        map.put("qr_channel_id", qr_channel_id);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/user/queryUserMobile", HttpUtil.getJson(map, map));
    }

    /**
     * 行程条目补录
     *
     * @param data 接口参数
     */
    @Override
    public String tradeSupplement(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // The trade id, time and station name are forwarded unchanged; no format checking happens
        // here.
        map.put("trade_id", data.get("trade_id"));
        map.put("trade_time", data.get("trade_time"));
        map.put("station_name", data.get("station_name"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/trade/supplement", HttpUtil.getJson(map, map));
    }

    /**
     * 查询进出站交易记录
     *
     * @param data 接口参数
     */
    @Override
    public String queryInOutTrade(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // Paging values are forwarded as the caller's strings, with no defaults, so a missing
        // currPage or pageSize is sent as null.
        map.put("currPage", data.get("currPage"));
        map.put("pageSize", data.get("pageSize"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/user/InOutTradeQuery", HttpUtil.getJson(map, map));
    }

    /**
     * 查询个人单次行程交易记录
     *
     * @param data 接口参数
     */
    @Override
    public String querySingleTrade(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // Built the same way as queryInOutTrade; only the endpoint differs.
        map.put("currPage", data.get("currPage"));
        map.put("pageSize", data.get("pageSize"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/user/singleTradeQuery", HttpUtil.getJson(map, map));
    }

    /**
     * 功能描述：个人订单查询
     *
     * @param data 接口参数
     */
    @Override
    public String queryOrder(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // order_type and opType are passed through as given, alongside the same paging keys used
        // by the trade queries.
        map.put("order_type", data.get("order_type"));
        map.put("opType", data.get("opType"));
        map.put("currPage", data.get("currPage"));
        map.put("pageSize", data.get("pageSize"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/order/queryOrder", HttpUtil.getJson(map, map));
    }

    /**
     * 功能描述：个人订单详情查询
     *
     * @param data 接口参数
     */
    @Override
    public String queryOrderInfo(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // The order is identified by the order_id and order_type pair taken from the caller's map.
        map.put("order_id", data.get("order_id"));
        map.put("order_type", data.get("order_type"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/order/queryOrderInfo", HttpUtil.getJson(map, map));
    }

    /**
     * 功能描述：个人支付渠道解绑
     *
     * @param data 接口参数
     */
    @Override
    public String payChannelUnSign(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // Only place_id comes from the caller; it selects which bound payment channel is removed.
        map.put("place_id", data.get("place_id"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/userApp/payChannelUnSign", HttpUtil.getJson(map, map));
    }

    /**
     * 功能描述：支付渠道查询
     *
     * @param data 接口参数
     */
    @Override
    public String queryPayChannelInfo(Map<String, String> data) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        map.put("qr_channel_id", qr_channel_id);
        map.put("platId", platId);
        // pay_channel_scene is the only caller-supplied filter for the channel query.
        map.put("pay_channel_scene", data.get("pay_channel_scene"));
        map.put("access_key", access_key);
        return HttpManager.doPostJson("http://metro-app.example/AppExternal/pay/queryPayChannelInfo", HttpUtil.getJson(map, map));
    }

    @Override
    public boolean checkUserInfo() {
        // Checks SDK configuration first and user data second, logging and returning false instead
        // of throwing. For example, right after initSdk and setUserInfo but before the lookup
        // thread sets mobile, the second check fails and false is returned.
        if (TextUtils.isEmpty(qr_channel_id) || TextUtils.isEmpty(platId)) {
            LogUtil.e("please set qr_channel_id or platId");
            return false;
        }
        if (TextUtils.isEmpty(user_id) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(access_key)) {
            LogUtil.e("please set user_id or mobile or access_key");
            return false;
        }
        return true;
    }

}
