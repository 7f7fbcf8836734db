// Stand-in for the interconnection platform server (com.obneto.iafc.intercon through
// abc.bridge.AcrossOrderBridge, pointed here by intercon.properties): answers the /intercon/* calls
// with {"code":1000,"message":..,"data":{..}} from in-memory state. A user (header appId, given at
// init) is registered per organisation by /intercon/user/reg and has one Alipay card-deduct channel
// per city, bound once the contract is confirmed; QR auth data is only issued for a bound channel.
package stubs.partner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InterconServer extends LoopbackServer {

    public static final int OK = 1000;
    public static final int NOT_SIGNED = 1131;
    public static final int NOT_INITIALISED = 2001;

    private final Map<String, String> appIdByUser = new HashMap<>();
    private final Map<String, String> userByAppId = new HashMap<>();
    private final Set<String> registrations = new HashSet<>();
    private final Set<String> boundChannels = new HashSet<>();
    private int nextId = 1;

    /**
     * Registers the user of appId with the organisation / city (as /intercon/user/reg does).
     */
    public synchronized void register(String appId, String org) {
        registrations.add(appId + "|" + org);
    }

    /**
     * Marks the user's Alipay channel of the city as bound (as a confirmed contract does).
     */
    public synchronized void bind(String appId, String city) {
        boundChannels.add(appId + "|" + city);
    }

    @Override
    protected synchronized String handle(String path, Map<String, String> headers, String body) {
        try {
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if ("/intercon/init".equals(path)) {
                return init(request);
            }
            String appId = headers.get("appid");
            String user = appId == null ? null : userByAppId.get(appId);
            if (user == null) {
                return answer(NOT_INITIALISED, "请先初始化", null);
            }
            switch (path) {
                case "/intercon/user/reg":
                    registrations.add(appId + "|" + request.optString("orgUUid"));
                    return answer(OK, "认证成功", null);
                case "/intercon/user/bindCancel":
                    registrations.remove(appId + "|" + request.optString("orgUUid"));
                    return answer(OK, "解除成功", null);
                case "/intercon/user/regInfo":
                case "/intercon/user/queryRegInfo": {
                    JSONObject data = new JSONObject();
                    data.put("isReg", registrations.contains(appId + "|" + request.optString("orgUUid")) ? 1 : 0);
                    return answer(OK, "成功", data);
                }
                case "/intercon/user/info":
                    return userInfo(appId, user, request.optString("cityCode"));
                case "/intercon/pay/list":
                    return payList(appId, user, request.optString("cityCode", request.optString("individualId")));
                case "/intercon/qrcode/authData":
                    return authData(appId, request);
                case "/intercon/pay/contact": {
                    JSONObject data = new JSONObject();
                    data.put("payContext", "");
                    data.put("extendJson", new JSONObject().put("token", "inside-" + appId)
                            .put("guidUser", "guid-" + user).toString());
                    return answer(OK, "发起签约成功", data);
                }
                case "/intercon/pay/contactQuery":
                    boundChannels.add(appId + "|" + request.optString("orgCode"));
                    return answer(OK, "签约成功", null);
                case "/intercon/org/list": {
                    JSONObject data = new JSONObject();
                    data.put("orgList", new JSONArray());
                    return answer(OK, "成功", data);
                }
                default:
                    return answer(OK, "成功", new JSONObject());
            }
        } catch (JSONException e) {
            return answer(9000, "bad request", null);
        }
    }

    private String init(JSONObject request) throws JSONException {
        String user = request.optString("userId");
        if (user.isEmpty() || request.optString("merchantKey").isEmpty()) {
            return answer(10020, "参数错误", null);
        }
        String appId = appIdByUser.get(user);
        if (appId == null) {
            appId = "APP" + (nextId++);
            appIdByUser.put(user, appId);
            userByAppId.put(appId, user);
        }
        JSONObject data = new JSONObject();
        data.put("appId", appId);
        data.put("aliUserId", "ali-" + user);
        data.put("accessToken", "token-" + appId);
        return answer(OK, "初始化成功", data);
    }

    private String userInfo(String appId, String user, String city) throws JSONException {
        JSONObject data = new JSONObject();
        boolean registered = registrations.contains(appId + "|" + city);
        data.put("targetUserID", registered ? "T-" + user : "");
        data.put("originOrgID", city);
        return answer(OK, "成功", data);
    }

    private String payList(String appId, String user, String city) throws JSONException {
        JSONObject channel = new JSONObject();
        channel.put("payChannel", "ALIPAY");
        channel.put("payType", "CARD_DEDUCT");
        channel.put("payInfoID", "PI-" + city);
        channel.put("isBind", boundChannels.contains(appId + "|" + city) ? 1 : 0);
        channel.put("extendJson", new JSONObject().put("cardType", "S0330100").toString());
        JSONObject data = new JSONObject();
        data.put("targetOrgID", city);
        data.put("targetUserID", "T-" + user);
        data.put("payList", new JSONArray().put(channel));
        return answer(OK, "成功", data);
    }

    private String authData(String appId, JSONObject request) throws JSONException {
        String city = request.optString("cityCode");
        String other = request.optString("userID");
        if (!boundChannels.contains(appId + "|" + city) && !boundChannels.contains(appId + "|" + other)) {
            return answer(NOT_SIGNED, "未签约", null);
        }
        JSONObject data = new JSONObject();
        data.put("platformAuthSign", "sign-" + appId);
        data.put("platformBizContent", new JSONObject().put("cardType", "S0330100").toString());
        return answer(OK, "成功", data);
    }

    private static String answer(int code, String message, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
