/*
 * Blocking client of the interconnection server. Every request method turns its arguments into a
 * flat JSON object through params and hands it to post. post resolves the server address from the
 * properties and the stored environment, adds appKey and appId headers from AppEnvironment, and
 * maps the envelope onto a RequestResultModel. The static appKey is shared state: initAliInside
 * sets it, and the model helpers copy it into Inside request models, so those models carry an
 * empty key until initialization has run. The Context is used only to reach configuration and
 * stored values.
 */
package abc.bridge;

import abc.env.AppEnvironment;
import abc.util.ConfigLoader;

import android.content.Context;

import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.obneto.iafc.intercon.Comm;
import com.obneto.iafc.intercon.Model.RequestResultModel;

import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互联互通SDK与其服务端的通讯。每个请求同步执行（不可在主线程调用），把参数以JSON POST到
 * 服务地址下的接口路径，应答{"code":1000,"message":"...","data":{...}}转成RequestResultModel：
 * httpResponseCode为HTTP状态码，data为JSON文本。网络失败时httpResponseCode为0。
 * 服务地址按运行环境取自intercon.properties的IAFCURLPRODUCE / IAFCURLTEST。
 */
public class AcrossOrderBridge {

    /**
     * These are the property names looked up in what ConfigLoader loads; serverUrl chooses which
     * one applies.
     */
    public static final String KEY_URL_PRODUCE = "IAFCURLPRODUCE";
    public static final String KEY_URL_TEST = "IAFCURLTEST";

    /**
     * Paths are appended to the server address as written. PATH_PAY_LIST serves both fetchPayList
     * and requestPayList, each with different body keys.
     */
    public static final String PATH_INIT = "/intercon/init";
    public static final String PATH_USER_INFO = "/intercon/user/info";
    public static final String PATH_PAY_LIST = "/intercon/pay/list";
    public static final String PATH_AUTH_DATA = "/intercon/qrcode/authData";
    public static final String PATH_PAY_CONTACT = "/intercon/pay/contact";
    public static final String PATH_PAY_CONTACT_QUERY = "/intercon/pay/contactQuery";
    public static final String PATH_EX_PAY_CONTACT = "/intercon/pay/exContact";
    public static final String PATH_INSIDE_TOKEN_SET = "/intercon/inside/setToken";
    public static final String PATH_INSIDE_TOKEN_GET = "/intercon/inside/getToken";
    public static final String PATH_USER_REG = "/intercon/user/reg";
    public static final String PATH_AUTH_BIND_CANCEL = "/intercon/user/bindCancel";
    public static final String PATH_REG_INFO = "/intercon/user/regInfo";
    public static final String PATH_QUERY_REG_INFO = "/intercon/user/queryRegInfo";
    public static final String PATH_ORG_LIST = "/intercon/org/list";
    public static final String PATH_ORG_ANNOUNCEMENT = "/intercon/org/announcement";
    public static final String PATH_ACROSS_ORDER_LIST = "/intercon/order/list";
    public static final String PATH_APPEAL_URL = "/intercon/order/appealUrl";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single client serves all requests, so connections are pooled. The 15 seconds each for
     * connect and read limit how long one blocking call can wait on those phases.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * 初始化时的商户key，填入Inside请求模型
     */
    private static String appKey = "";

    /**
     * 初始化：保存商户key，向服务端登记用户，保存服务端给的appId、支付宝用户号和accessToken
     */
    public static RequestResultModel initAliInside(Context context, String merchantKey, String userId) {
        // The key is stored before the network call, so the Inside models and the appKey header
        // hold it even if initialization fails; null becomes an empty key.
        appKey = merchantKey == null ? "" : merchantKey;
        AppEnvironment.setAppKey(context, appKey);
        // The appId header carries whatever AppEnvironment holds at this moment; the appId from
        // this answer is saved only after a successful reply.
        RequestResultModel result = post(context, PATH_INIT, params("merchantKey", merchantKey, "userId", userId));
        // Success needs all three: HTTP 200, envelope code 1000 and non-null data. Any other
        // answer leaves the stored ids untouched and is simply returned.
        if (result.getHttpResponseCode() == 200 && result.getCode() == 1000 && result.getData() != null) {
            try {
                JSONObject data = new JSONObject(result.getData());
                AppEnvironment.setAppId(context, data.optString("appId"));
                // optString yields an empty string for a missing key, so an answer without
                // aliUserId or accessToken saves empty values rather than keeping earlier ones.
                AppEnvironment.saveAliUserId(context, data.optString("aliUserId"), userId);
                AppEnvironment.saveAccessToken(context, data.optString("accessToken"), userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * fillLogoutModel, both setupInsideModel overloads and fillBusModel all copy the shared appKey
     * plus a user id and a token into a model. They read appKey at call time, so they take the
     * merchant key only after initAliInside.
     */
    public static void fillLogoutModel(AccountLogoutModel model, String aliUserId, String accessToken) {
        model.setAppKey(appKey);
        model.setAlipayUserId(aliUserId);
        model.setAuthToken(accessToken);
    }

    public static void setupInsideModel(BusAuthModel model, String alipayUserId, String authToken) {
        model.setAppKey(appKey);
        model.setAlipayUserId(alipayUserId);
        model.setAuthToken(authToken);
    }

    public static void setupInsideModel(BusReceiveCardModel model, String alipayUserId, String authToken) {
        model.setAppKey(appKey);
        model.setAlipayUserId(alipayUserId);
        model.setAuthToken(authToken);
    }

    /**
     * Here the userId argument goes in as the user id and payInfoId as the model's auth token.
     */
    public static void fillBusModel(BusGenModel model, String userId, String payInfoId) {
        model.setAppKey(appKey);
        model.setAlipayUserId(userId);
        model.setAuthToken(payInfoId);
    }

    // ------------------------------ 乘车码 ------------------------------

    public static RequestResultModel fetchUserInfo(Context context, String cityCode) {
        // The body holds only cityCode; the data JSON text in the result is left for the caller to
        // parse.
        return post(context, PATH_USER_INFO, params("cityCode", cityCode));
    }

    public static RequestResultModel fetchPayList(Context context, String cityCode, String userId) {
        // The key is spelled userID here and in fetchAuthData, unlike userId elsewhere; the server
        // receives each key exactly as written.
        return post(context, PATH_PAY_LIST, params("cityCode", cityCode, "userID", userId));
    }

    public static RequestResultModel fetchAuthData(Context context, String cityCode, String userId) {
        return post(context, PATH_AUTH_DATA, params("cityCode", cityCode, "userID", userId));
    }

    // ------------------------------ 签约 ------------------------------

    public static RequestResultModel requestPayContact(Context context, String accessToken, String individualId, String channel, String signType, String tempId) {
        return post(context, PATH_PAY_CONTACT, params("accessToken", accessToken, "individualId", individualId,
                "channel", channel, "signType", signType, "tempId", tempId));
    }

    /**
     * Uses the same channel, signType and tempId as requestPayContact plus orgCode, but the
     * argument order differs from that method, so positional calls must follow this signature.
     */
    public static RequestResultModel requestQueryPayContactSuccess(Context context, String channel, String signType, String orgCode, String accessToken, String individualId, String tempId) {
        return post(context, PATH_PAY_CONTACT_QUERY, params("channel", channel, "signType", signType, "orgCode", orgCode,
                "accessToken", accessToken, "individualId", individualId, "tempId", tempId));
    }

    public static RequestResultModel requestExPayContact(Context context, String accessToken, String individualId, String tempId, String bindId) {
        return post(context, PATH_EX_PAY_CONTACT, params("accessToken", accessToken, "individualId", individualId,
                "tempId", tempId, "bindId", bindId));
    }

    public static RequestResultModel requestPayList(Context context, String accessToken, String individualId) {
        // Same path as fetchPayList, but the body has accessToken and individualId instead of
        // cityCode and userID.
        return post(context, PATH_PAY_LIST, params("accessToken", accessToken, "individualId", individualId));
    }

    public static RequestResultModel requestSetInsideToken(Context context, String accessToken, String individualId, String authToken) {
        return post(context, PATH_INSIDE_TOKEN_SET, params("accessToken", accessToken, "individualId", individualId,
                "authToken", authToken));
    }

    public static RequestResultModel requestAlipayInsideToken(Context context, String accessToken, String individualId, String orgCode, String cardType) {
        return post(context, PATH_INSIDE_TOKEN_GET, params("accessToken", accessToken, "individualId", individualId,
                "orgCode", orgCode, "cardType", cardType));
    }

    // ------------------------------ 用户与机构 ------------------------------

    public static RequestResultModel requestUserReg(Context context, String orgUuid) {
        // The key is spelled orgUUid in every organisation request.
        return post(context, PATH_USER_REG, params("orgUUid", orgUuid));
    }

    public static RequestResultModel requestAuthBindCancel(Context context, String orgUuid) {
        return post(context, PATH_AUTH_BIND_CANCEL, params("orgUUid", orgUuid));
    }

    public static RequestResultModel requestRegInfo(Context context, String orgUuid) {
        return post(context, PATH_REG_INFO, params("orgUUid", orgUuid));
    }

    public static RequestResultModel requestQueryRegInfo(Context context, String orgUuid, String orgCode) {
        return post(context, PATH_QUERY_REG_INFO, params("orgUUid", orgUuid, "orgCode", orgCode));
    }

    public static RequestResultModel requestOrgList(Context context) {
        // Sends an empty JSON object as the body; the server address and headers still apply.
        return post(context, PATH_ORG_LIST, new JSONObject());
    }

    public static RequestResultModel requestOrgAnnouncement(Context context, String orgUuid) {
        return post(context, PATH_ORG_ANNOUNCEMENT, params("orgUUid", orgUuid));
    }

    // ------------------------------ 订单 ------------------------------

    public static RequestResultModel queryAcrossOrderList(Context context, String userId, String accessToken, int pageIndex, int pageSize) {
        // The integers are added after params because params takes only strings; putting an int
        // under a non-null key does not throw.
        JSONObject body = params("userId", userId, "accessToken", accessToken);
        try {
            body.put("pageIndex", pageIndex);
            body.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return post(context, PATH_ACROSS_ORDER_LIST, body);
    }

    public static RequestResultModel queryAppealUrl(Context context, String userId, String orderNumber) {
        return post(context, PATH_APPEAL_URL, params("userId", userId, "orderNumber", orderNumber));
    }

    // ------------------------------ 通讯 ------------------------------

    /**
     * 当前运行环境的服务地址，未配置时为空串
     */
    public static String serverUrl(Context context) {
        // Properties and environment are looked up on every call.
        Properties properties = ConfigLoader.loadProperties(context);
        String environment = AppEnvironment.getEnvironment(context);
        String url = null;
        // The environment is stored as text and compared with the string form of Comm.PRODUCE or
        // Comm.TEST; any other value gives no url.
        if (String.valueOf(Comm.PRODUCE).equals(environment)) {
            url = properties.getProperty(KEY_URL_PRODUCE);
        } else if (String.valueOf(Comm.TEST).equals(environment)) {
            url = properties.getProperty(KEY_URL_TEST);
        }
        // An empty result makes post return without any network call.
        return url == null ? "" : url;
    }

    /**
     * Takes alternating keys and values; with an odd count the last key is dropped. For example,
     * ("a", "1", "b") gives {"a":"1"}. Null values become empty strings.
     */
    private static JSONObject params(String... keyValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private static RequestResultModel post(Context context, String path, JSONObject body) {
        // A fresh result is made per call; fields not set below keep the model's defaults.
        RequestResultModel result = new RequestResultModel();
        String base = serverUrl(context);
        // With no address configured, the result has code 10020, the message shown and
        // httpResponseCode 0, the same status as a network failure.
        if (base.length() == 0) {
            result.setHttpResponseCode(0);
            result.setCode(10020);
            result.setMessage("请先初始化");
            return result;
        }
        // The appKey and appId headers come from AppEnvironment, not from the static field; the
        // body uses the create(MediaType, String) overload.
        Request request = new Request.Builder()
                .url(base + path)
                .header("appKey", AppEnvironment.getAppKey(context))
                .header("appId", AppEnvironment.getAppId(context))
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // execute blocks the calling thread, and try-with-resources closes the response on every
        // path.
        try (Response response = CLIENT.newCall(request).execute()) {
            result.setHttpResponseCode(response.code());
            String text = response.body() == null ? "" : response.body().string();
            // A non-2xx status or an empty body keeps the HTTP code and the status message, but
            // leaves code and data unset.
            if (!response.isSuccessful() || text.length() == 0) {
                result.setMessage(response.message());
                return result;
            }
            // A body that is not JSON throws JSONException here and lands in the catch below,
            // which sets httpResponseCode to 0 even though the server answered.
            JSONObject json = new JSONObject(text);
            // optInt gives 0 when code is missing or not a number.
            result.setCode(json.optInt("code"));
            result.setMessage(json.optString("message"));
            Object data = json.opt("data");
            // data may be an object, an array or a scalar, and its toString is stored; a JSON null
            // becomes Java null. For example, {"data":{"appId":"x"}} stores the text
            // {"appId":"x"}.
            result.setData(data == null || data == JSONObject.NULL ? null : data.toString());
        } catch (IOException | JSONException e) {
            result.setHttpResponseCode(0);
            result.setMessage(e.getMessage());
        }
        return result;
    }
}
