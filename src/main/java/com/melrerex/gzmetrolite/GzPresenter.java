/*
 * Routes SDK action strings to metro ride-code operations. A process-wide singleton takes an
 * action and a JSON body, fires onStart on the callback, and then does one of three things: posts
 * to a server endpoint whose URL is read from CacheUtils, opens a local screen, or answers
 * directly with an APIResult. Most network actions first pass through joinParentAndUser, which
 * adds the partner and app ids and checks the caller's appUserId against the signed-in user before
 * ApiClient.post3 sends the body with an action-specific callback wrapper. The context set by
 * with() is shared by all later calls, so with() must run before call(), and screen-launching
 * actions need that context to be an Activity.
 */
package com.melrerex.gzmetrolite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.melrerex.gzmetrolite.bean.NPSCodeData;
import com.melrerex.gzmetrolite.bean.SelfUpdateCountBean;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.ApiClient;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.melrerex.gzmetrolite.module.BrowserActivity;
import com.melrerex.gzmetrolite.module.station.NewStationChooseActivity;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GzPresenter {

    /**
     * Set by with() and read by every later call, including checkCanFinishTrip; on the singleton,
     * the most recent with() caller's context is the one used.
     */
    private Context context;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile GzPresenter instance;

    /**
     * Returns the shared instance after replacing its context, so two callers with different
     * contexts share one object and the last assignment wins.
     */
    public static GzPresenter with(Context context) {
        GzPresenter gzPresenter = getInstance();
        gzPresenter.context = context;
        return gzPresenter;
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner check, under the
     * class lock, stops two threads that both saw null from creating two instances.
     */
    public static GzPresenter getInstance() {
        if (instance == null) {
            synchronized (GzPresenter.class) {
                if (instance == null) {
                    instance = new GzPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Entry point for all actions: each branch compares the action against a GzApi constant, and
     * an action that matches none returns after onStart with no further callback.
     */
    public void call(String action, String bodyData, final GzCallBack gzCallBack) {
        if (gzCallBack != null) {
            // onStart fires before any validation, so every failure path below follows it with
            // onFail, or, in the makeup branch, with a toast only.
            gzCallBack.onStart();
        }
        if (GzApi.GET_PAYMENT_STATUS_LIST.equals(action)) {
            getPaymentStatusList(context, bodyData, gzCallBack);
        } else if (GzApi.GET_GZ_OPEN_STATUS.equals(action)) {//获取开通状态
            getOpenStatus(context, bodyData, gzCallBack);
        } else if (GzApi.GET_SIGN_PARAM.equals(action)) {
            getSignParam(context, bodyData, gzCallBack);
        } else if (GzApi.GET_TRIP_LIST.equals(action)) {
            getTripList(context, bodyData, gzCallBack);
        } else if (GzApi.GET_SUP_LIST.equals(action)) {
            getSupList(context, bodyData, gzCallBack);
        } else if (GzApi.TERMINATE_CHANNEL.equals(action)) {
            terminateChannel(context, bodyData, gzCallBack);
        } else if (GzApi.LOGOUT.equals(action)) {
            logout(context, bodyData, gzCallBack);
        } else if (GzApi.GET_TICKET_STATUS.equals(action)) {
            getTicketStatus(context, bodyData, gzCallBack);
        } else if (GzApi.GET_SUPPLEMENT_RECORD_COUNT.equals(action)) {
            getSupplementRecordCount(context, bodyData, gzCallBack);
        } else if (GzApi.CHANGE_SIGN_TYPE.equals(action)) {
            changeSignType(context, bodyData, gzCallBack);
        } else if (GzApi.CONFIRM_WX_SIGN.equals(action)) {
            confirmWxSign(context, bodyData, gzCallBack);
        } else if (GzApi.FINISH_TRIP.equals(action)) {  // 应用内 NPS二维码 完成行程(自助出站)
            // Self-service exit is allowed only when the cached QR data is an entry code
            // (cardStatus "01") and checkCanFinishTrip finds no daily or monthly limit reached.
            Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
            Intent intent = new Intent(context, NewStationChooseActivity.class);
            String qr_npsdata = CacheUtils.with(context).get("key_user_qrcode_data");
            if (MiscUtils.isEmpty(qr_npsdata)) {
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "当前不是进站乘车码,请刷新乘车码.");
                }
                return;
            }
            // If the cached JSON cannot be parsed, npsCodeData is null and cardStatus stays "",
            // which fails the "01" check below.
            NPSCodeData npsCodeData = GsonUtils.toBean(qr_npsdata, NPSCodeData.class);
            String cardStatus = "";
            if (npsCodeData != null) {
                cardStatus = npsCodeData.getCardStatus();
            }
            if (!MiscUtils.equalsIgnoreCase("01", cardStatus)) {
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "当前不是进站乘车码,请刷新乘车码.");
                }
                return;
            }
            intent.putExtra("orderType", cardStatus);
            // An empty string means the exit is allowed; any other text is passed to onFail
            // unchanged as the message.
            String checkerrormsg = checkCanFinishTrip();
            if (!MiscUtils.isEmpty(checkerrormsg)) {
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, checkerrormsg);
                }
                return;
            }
            if (bodyMap.containsKey("colorStr")) {//自定义色盘 (可选)
                intent.putExtra("colorStr", bodyMap.get("colorStr").toString());
            }
            intent.putExtra("forNpsTemp", true);
            // Success is reported before the screen opens, so the callback only confirms the
            // launch; the exit itself is handled by NewStationChooseActivity with request code
            // 100.
            if (gzCallBack != null) {
                gzCallBack.onSuccess(new APIResult(ResponseCode.SUCCESS));
            }
            ((Activity) context).startActivityForResult(intent, 100);

        } else if (GzApi.MAKEUP_TRIP.equals(action)) { // 应用内 NPS二维码 补账
            // Missing required fields are reported here with a long toast and a return; the
            // callback gets no onFail, and each field is checked in order, so only the first
            // missing one is named.
            Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
            Intent intent = new Intent(context, NewStationChooseActivity.class);
            if (!bodyMap.containsKey("orderType")) {
                Toast.makeText(context, "缺少必要参数:" + "orderType", Toast.LENGTH_LONG).show();
                return;
            }
            intent.putExtra("orderType", bodyMap.get("orderType").toString());
            if (!bodyMap.containsKey("waterNo")) {
                Toast.makeText(context, "缺少必要参数:" + "waterNo", Toast.LENGTH_LONG).show();
                return;
            }
            intent.putExtra("waterNo", bodyMap.get("waterNo").toString());
            if (!bodyMap.containsKey("trade_no")) {
                Toast.makeText(context, "缺少必要参数:" + "trade_no", Toast.LENGTH_LONG).show();
                return;
            }
            intent.putExtra("trade_no", bodyMap.get("trade_no").toString());
            if (bodyMap.containsKey("colorStr")) {//自定义色盘 (可选)
                intent.putExtra("colorStr", bodyMap.get("colorStr").toString());
            }
            // The flag marks the screen as opened for a supplement record, in contrast to the
            // forNpsTemp flag set by the self-exit branch.
            intent.putExtra("forSuprecord", true);
            ((Activity) context).startActivityForResult(intent, 100);
        } else if (GzApi.GET_HYPER_LINK.equals(action)) {// 应用内 H5超链接 获取访问地址
            // Resolves one of three named H5 pages to its cached URL and returns it as JSON
            // without opening anything.
            Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
            Object linkTypeobj = null;
            if (bodyMap.containsKey("linkType")) {
                linkTypeobj = bodyMap.get("linkType");
            } else {
                // When linkType is absent, the value under "url" is taken as the link name, so it
                // must also be one of the three names; a literal address there ends in the
                // wrong-linkType failure.
                if (bodyMap.containsKey("url")) {
                    linkTypeobj = bodyMap.get("url");
                } else {
                    if (gzCallBack != null) {
                        gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "缺少必要参数:url");
                    }
                    return;
                }
            }
            String linktype = linkTypeobj.toString();
            Map<String, String> parammap = new HashMap<>();
            if ("H5_AGREEMENT_URL".equals(linktype)) {
                parammap.put("url", CacheUtils.with(context).get(APIConfig.SDK_H5_AGREEMENT_URL));
            } else if ("H5_HELP_URL".equals(linktype)) {
                parammap.put("url", CacheUtils.with(context).get(APIConfig.SDK_H5_HELP_URL));

            } else if ("H5_INVOICE_URL".equals(linktype)) {
                parammap.put("url", CacheUtils.with(context).get(APIConfig.SDK_H5_INVOICE_URL));

            } else {
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "错误的linkType值");
                }
                return;
            }
            if (gzCallBack != null) {
                // The result data is the JSON text of parammap, for example {"url":"<cached help
                // URL>"} for H5_HELP_URL.
                gzCallBack.onSuccess(new APIResult(ResponseCode.SUCCESS, "成功", GsonUtils.toString(parammap)));
            }
        } else if (GzApi.OPEN_HYPER_LINK.equals(action)) {// 应用内 H5超链接 打开访问地址
            // Uses the same linkType or url lookup as the branch above, but opens the resolved URL
            // in BrowserActivity instead of returning it.
            Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
            Object linkTypeobj = null;
            if (bodyMap.containsKey("linkType")) {
                linkTypeobj = bodyMap.get("linkType");
            } else {
                if (bodyMap.containsKey("url")) {
                    linkTypeobj = bodyMap.get("url");
                } else {
                    if (gzCallBack != null) {
                        gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "缺少必要参数:url");
                    }
                    return;
                }
            }
            String linktype = linkTypeobj.toString();
            String h5url = "";
            if ("H5_AGREEMENT_URL".equals(linktype)) {
                h5url = CacheUtils.with(context).get(APIConfig.SDK_H5_AGREEMENT_URL);
            } else if ("H5_HELP_URL".equals(linktype)) {
                h5url = CacheUtils.with(context).get(APIConfig.SDK_H5_HELP_URL);

            } else if ("H5_INVOICE_URL".equals(linktype)) {
                h5url = CacheUtils.with(context).get(APIConfig.SDK_H5_INVOICE_URL);
            } else {
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "错误的url值");
                }
                return;
            }
            if (gzCallBack != null) {
                // The callback is told the navigation is starting before startActivity runs; its
                // data field is an empty string.
                gzCallBack.onSuccess(new APIResult(ResponseCode.SUCCESS, "正在跳转", ""));
            }
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra("url", h5url);
            if (bodyMap.containsKey("colorStr")) {//自定义色盘 (可选)
                intent.putExtra("colorStr", bodyMap.get("colorStr").toString());
            }
            context.startActivity(intent);
        }
    }


    /**
     * Converts the map to JSON text so that every action goes through the single string-based
     * dispatcher.
     */
    public void call(String action, Map<String, Object> bodyMap, GzCallBack gzCallBack) {
        String bodyData = GsonUtils.toString(bodyMap);
        call(action, bodyData, gzCallBack);
    }

    /**
     * Converts the JSONObject to JSON text and delegates, like the map overload.
     */
    public void call(String action, JSONObject jsonObject, GzCallBack gzCallBack) {
        String bodyData = GsonUtils.toString(jsonObject);
        call(action, bodyData, gzCallBack);
    }

    /**
     * 获取支付渠道状态列表
     */
    private void getPaymentStatusList(Context context, String bodyData, final GzCallBack gzCallBack) {
        // Shares its endpoint and force flag with getOpenStatus; the two differ only in the
        // wrapper that turns the response into the callback result.
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            bodyMap.put("force", "Y");//强制刷新
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_GET_SIGN_TYPE);
            // RawDataCallback receives this presenter and the caller's callback.
            ApiClient.post3(context, _url, bodyMap, new RawDataCallback(this, gzCallBack));
        }
    }

    /**
     * 获取支付渠道状态列表
     */
    private void getOpenStatus(Context context, String bodyData, final GzCallBack gzCallBack) {
        // Same request as getPaymentStatusList; PayChannelStatusCallback handles the response.
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            bodyMap.put("force", "Y");//强制刷新
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_GET_SIGN_TYPE);
            ApiClient.post3(context, _url, bodyMap, new PayChannelStatusCallback(this, gzCallBack));
        }
    }

    /**
     * 行程查询 提供的方法
     */
    private void getTripList(Context context, String bodyData, final GzCallBack gzCallBack) {
        // Requires page; pagesize defaults to 10; timetype and apptype are always sent as 0,
        // whatever the caller passed.
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            if (!bodyMap.containsKey("page")) {//必填
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "请传入page");
                }
                return;
            }
            // The value is removed and then put back as an int, because JSON numbers parsed into a
            // map can arrive as decimals: "2", 2 or 2.0 all become 2, and 2.7 is truncated to 2.
            Object pagevalueObj = bodyMap.remove("page");
            double pageValue = 1;
            if (pagevalueObj != null && !MiscUtils.isEmpty(pagevalueObj.toString())) {
                // A non-numeric page string makes Double.valueOf throw NumberFormatException, so
                // no onFail is sent for it.
                pageValue = Double.valueOf(pagevalueObj.toString());
                bodyMap.put("page", (int) pageValue);
            } else {
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "请传入page");
                }
                return;
            }
            // An absent pagesize becomes 10; a present but null or empty one also becomes 10;
            // "20.0" becomes 20.
            if (!bodyMap.containsKey("pagesize")) {
                bodyMap.put("pagesize", 10);//默认值
            } else {
                Object pagesizevalueObj = bodyMap.remove("pagesize");
                int pageSize = 10;
                if (pagesizevalueObj != null && !MiscUtils.isEmpty(pagesizevalueObj.toString())) {
                    pageSize = (int) Double.valueOf(pagesizevalueObj.toString()).doubleValue();
                }
                bodyMap.put("pagesize", pageSize);
            }
            bodyMap.put("timetype", 0);
            bodyMap.put("apptype", 0);
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_GET_FEE_LIST);
            ApiClient.post3(context, _url, bodyMap, new PassThroughCallback(this, gzCallBack));
        }
    }

    /**
     * 出行记录 提供的方法
     */
    private void getSupList(Context context, String bodyData, final GzCallBack gzCallBack) {
        // Forwards the caller's body, once joinParentAndUser has added the ids, with no extra
        // fields.
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_GET_SUP_LIST);
            ApiClient.post3(context, _url, bodyMap, new ResultDataCallback(this, gzCallBack));
        }
    }

    /**
     * 终止乘车码(签约)
     */
    private void terminateChannel(Context context, String bodyData, final GzCallBack gzCallBack) {
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            // Only the presence of channel is checked; its value is sent as given.
            if (!bodyMap.containsKey("channel")) {//必填
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "请传入channel");
                }
                return;
            }
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_UNSIGN);
            // Unlike the other wrappers, ClearQrCodeCallback also receives the context.
            ApiClient.post3(context, _url, bodyMap, new ClearQrCodeCallback(this, context, gzCallBack));
        }
    }

    /**
     * Each precondition failure returns silently, so a caller sees onStart and nothing else;
     * bodyData is ignored and the body is built only from GZQRLib values.
     */
    private void logout(Context context, String bodyData, final GzCallBack gzCallBack) {
        Map<String, Object> bodyMap = new HashMap<>();
        if (MiscUtils.isEmpty(GZQRLib.getPartnerid())) {
            return;
        }
        if (MiscUtils.isEmpty(GZQRLib.getAppid())) {
            return;
        }
        if (MiscUtils.isEmpty(GZQRLib.getAppUserId(context))) {
            return;
        }
        if (MiscUtils.isEmpty(GZQRLib.getToken(context))) {
            return;
        }
        // The body is filled before clearUserInfo runs, so the request carries the values held
        // before the local clear.
        bodyMap.put("partnerid", GZQRLib.getPartnerid());
        bodyMap.put("appid", GZQRLib.getAppid());
        bodyMap.put("userid", GZQRLib.getAppUserId(context));
        bodyMap.put("token", GZQRLib.getToken(context));
        //clear local
        CacheUtils.with(context).clearUserInfo();
        String _url = CacheUtils.with(context).get(APIConfig.SDK_API_LOG_OUT);
        // The local clear has already happened when this request is sent, so it does not depend on
        // the server's reply.
        ApiClient.post3(context, _url, bodyMap, new EmptyDataCallback(this, gzCallBack));
    }

    /**
     * Requires channel in addition to the checks in joinParentAndUser.
     */
    private void getSignParam(Context context, String bodyData, final GzCallBack gzCallBack) {
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            if (!bodyMap.containsKey("channel")) {//必填
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_REQUEST_DATA, "请传入channel");
                }
                return;
            }
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_GET_SIGN_PARAM);
            ApiClient.post3(context, _url, bodyMap, new SignParamCallback(this, gzCallBack));
        }
    }

    /**
     * The response goes through SupCountRawCallback.
     */
    private void changeSignType(Context context, String bodyData, final GzCallBack gzCallBack) {
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_CHANGE_SIGN_TYPE);
            ApiClient.post3(context, _url, bodyMap, new SupCountRawCallback(this, gzCallBack));
        }
    }

    private void confirmWxSign(Context context, String bodyData, final GzCallBack gzCallBack) {
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        // Injects the current user id as appUserId, so the caller need not supply it and the
        // identity check in joinParentAndUser compares the stored id with itself.
        bodyMap.put("appUserId", GZQRLib.getAppUserId(context));
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_CONFIRM_WX_SIGN);
            ApiClient.post3(context, _url, bodyMap, new ClearQrCodeCallback(this, context, gzCallBack));
        }
    }

    /**
     * The response goes through ForwardDataCallback.
     */
    private void getTicketStatus(Context context, String bodyData, final GzCallBack gzCallBack) {
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_GET_TICKET_STAT);
            ApiClient.post3(context, _url, bodyMap, new ForwardDataCallback(this, gzCallBack));
        }
    }

    /**
     * The response goes through SupCountCallback.
     */
    private void getSupplementRecordCount(Context context, String bodyData, final GzCallBack gzCallBack) {
        Map<String, Object> bodyMap = GsonUtils.toMap(bodyData);
        if (joinParentAndUser(context, bodyMap, gzCallBack)) {
            String _url = CacheUtils.with(context).get(APIConfig.SDK_API_GET_SUPCOUNT);
            ApiClient.post3(context, _url, bodyMap, new SupCountCallback(this, gzCallBack));
        }
    }

    /**
     * Reads the cached self-exit history and returns an error text when a limit is hit, or "" when
     * the exit may proceed; it does not add a record.
     */
    private String checkCanFinishTrip() {
        List<SelfUpdateCountBean> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12, matching the months stored
        // in the records.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        String errodDesc = "";
        String historyCount = CacheUtils.with(context).get("key_self_help_count");
        if (!TextUtils.isEmpty(historyCount)) {
            list = GsonUtils.toList(historyCount, SelfUpdateCountBean.class);
            if (list != null && list.size() > 0) {
                for (SelfUpdateCountBean data : list) {
                    // A record from any other month wipes the cache and allows the exit. The
                    // check compares months only, so December followed by January counts as a
                    // new month.
                    if (month != data.getMonth()) {//跨月份了
                        CacheUtils.with(context).remove("key_self_help_count");//清空历史纪录
                        break;
                    } else {
                        // Example for today 5 March: a record {month 3, day 5} blocks the exit
                        // (same day); a single record {month 3, day 2} allows it; three March
                        // records block it whatever their days, since only the list size is
                        // checked.
                        if (list.size() >= 3 || day == data.getDay()) {
                            errodDesc = "您已经超出每天使用一次/每月使用三次自助出站限制，请联系车站工作人员处理。";
                            break;
                        }
                    }
                }
            }

        }
        // Stays "" when there is no history, when the list is empty or unparsable, or when a
        // record from another month cleared the cache.
        return errodDesc;
    }

    /**
     * 请求接口时添加参数时调用
     *
     * @return 返回值为true时继续执行下一步, 返回值为false时不执行下一步,
     */
    private boolean joinParentAndUser(Context context, Map<String, Object> bodyData, final GzCallBack gzCallBack) {
        // Mutates bodyData in place: on success, partnerid and appid are added and appUserId is
        // renamed to userid, so callers use the same map for the request.
        if (MiscUtils.isEmpty(GZQRLib.getPartnerid())) {
            if (gzCallBack != null) {
                gzCallBack.onFail(ResponseCode.ERROR_PARTNER_INFO, "获取patnerid失败，请重新初始化sdk");
            }
            return false;
        } else {
            bodyData.put("partnerid", GZQRLib.getPartnerid());
        }

        if (MiscUtils.isEmpty(GZQRLib.getAppid())) {
            if (gzCallBack != null) {
                gzCallBack.onFail(ResponseCode.ERROR_PARTNER_INFO, "获取appid失败，请重新初始化sdk");
            }
            return false;
        } else {
            bodyData.put("appid", GZQRLib.getAppid());
        }
        if (bodyData.containsKey("appUserId")) {
            if (MiscUtils.equalsIgnoreCase(bodyData.get("appUserId").toString(), GZQRLib.getAppUserId(context))) {
                // Example: {"appUserId":"U1"} with stored id "u1" matches case-insensitively and
                // becomes {"partnerid":…,"appid":…,"userid":"U1"}, keeping the caller's casing.
                bodyData.put("userid", bodyData.remove("appUserId"));
                return true;
            } else {
                // A different user id signs out the stored session first; the null callback keeps
                // logout from reporting through the caller, who gets only the ERROR_USERID failure
                // below.
                logout(context, "", null);// TODO: 是否需要清理离线交易
                if (gzCallBack != null) {
                    gzCallBack.onFail(ResponseCode.ERROR_USERID, "登录用户已变更，请重新初始化SDK");
                }
                return false;
            }
        } else {
            if (gzCallBack != null) {
                gzCallBack.onFail(ResponseCode.ERROR_USERID, "请传入appUserId");
            }
            return false;
        }
    }

    /**
     * Appends "?" and the map rendered by MiscUtils.mapToQueryString only when the map has at
     * least one key; a null or empty map returns the cached base URL unchanged.
     */
    private String getGzH5AgreementUrl(Context context, Map<String, Object> parammap) {
        String url = "";
        if (parammap != null && parammap.keySet().size() > 0) {
            url = CacheUtils.with(context).get(APIConfig.SDK_H5_AGREEMENT_URL) + "?" + MiscUtils.mapToQueryString(parammap);
        } else {
            url = CacheUtils.with(context).get(APIConfig.SDK_H5_AGREEMENT_URL);
        }
        return url;
    }


    /**
     * Same construction as getGzH5AgreementUrl, based on the cached invoice page URL.
     */
    private String getGzH5InvoicetUrl(Context context, Map<String, Object> parammap) {
        String url = "";
        if (parammap != null && parammap.keySet().size() > 0) {
            url = CacheUtils.with(context).get(APIConfig.SDK_H5_INVOICE_URL) + "?" + MiscUtils.mapToQueryString(parammap);
        } else {
            url = CacheUtils.with(context).get(APIConfig.SDK_H5_INVOICE_URL);
        }
        return url;
    }

    /**
     * Same construction as getGzH5AgreementUrl, based on the cached help page URL.
     */
    private String getGzH5HelpUrl(Context context, Map<String, Object> parammap) {
        String url = "";
        if (parammap != null && parammap.keySet().size() > 0) {
            url = CacheUtils.with(context).get(APIConfig.SDK_H5_HELP_URL) + "?" + MiscUtils.mapToQueryString(parammap);
        } else {
            url = CacheUtils.with(context).get(APIConfig.SDK_H5_HELP_URL);
        }
        return url;
    }
}
