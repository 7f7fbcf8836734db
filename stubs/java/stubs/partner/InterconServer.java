// Stand-in for the interconnection platform server (com.obneto.iafc.intercon through
// abc.bridge.AcrossOrderBridge, pointed here by intercon.properties): answers the /intercon/* calls
// with {"code":1000,"message":..,"data":{..}} from in-memory state. A user (header appId, given at
// init) is registered per organisation by /intercon/user/reg, which answers the registration's
// transaction hash; the organisation record (regInfo, queryRegInfo with that hash) names the user's
// target ids. Each city has an Alipay card-deduct channel and a WeChat free-password channel per
// user. The Alipay channel is bound once the contract is confirmed after the Alipay card receipt;
// the WeChat channel is signed outside the app (the contract answers 706, pending) and stays
// unsigned unless a test binds it. QR auth data is only issued for a bound Alipay channel. The
// cross-city orders of a user at an organisation are whatever a test adds.
package stubs.partner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class InterconServer extends LoopbackServer {

    public static final int OK = 1000;
    public static final int NOT_SIGNED = 1131;
    public static final int NOT_INITIALISED = 2001;
    /** The organisation is not on the platform. */
    public static final int NO_ORG = 1002;
    /** The transaction hash names no registration of the user at the organisation. */
    public static final int NO_TRANSACTION = 1003;
    /** A contract signed outside the app was started and waits for the signing. */
    public static final int SIGN_PENDING = 706;

    public static final String ALIPAY = "ALIPAY";
    public static final String WECHAT = "WECHAT";

    private final Map<String, String> appIdByUser = new HashMap<>();
    private final Map<String, String> userByAppId = new HashMap<>();
    private final Set<String> registrations = new HashSet<>();
    private final Map<String, String> txHashes = new HashMap<>();
    private final Set<String> boundChannels = new HashSet<>();
    private final Map<String, JSONArray> orders = new HashMap<>();
    private final Map<String, String> orgNames = new LinkedHashMap<>();
    private int nextId = 1;

    public InterconServer() {
        orgNames.put("lanzhou_metro", "兰州地铁");
        orgNames.put("xuzhou_metro", "徐州地铁");
        orgNames.put("ningbo_metro", "宁波地铁");
        orgNames.put("hangzhou_metro", "杭州地铁");
        orgNames.put("qingdao_metro", "青岛地铁");
    }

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
        bind(appId, city, ALIPAY);
    }

    /**
     * Marks the user's channel of the city as bound (as the signing outside the app does).
     */
    public synchronized void bind(String appId, String city, String channel) {
        boundChannels.add(appId + "|" + city + "|" + channel);
    }

    /**
     * Adds a cross-city order (orderCode, amount, status, tradeSubject, tradeTime, acrossInfoList)
     * of the user at the organisation.
     */
    public synchronized void addOrder(String appId, String org, JSONObject order) {
        JSONArray list = orders.get(appId + "|" + org);
        if (list == null) {
            list = new JSONArray();
            orders.put(appId + "|" + org, list);
        }
        list.put(order);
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
                    return userReg(appId, user, request.optString("orgUUid"));
                case "/intercon/user/bindCancel":
                    registrations.remove(appId + "|" + request.optString("orgUUid"));
                    return answer(OK, "解除成功", null);
                case "/intercon/user/regInfo":
                    return orgRecord(appId, user, request.optString("orgUUid"), null);
                case "/intercon/user/queryRegInfo":
                    return orgRecord(appId, user, request.optString("orgUUid"), request.optString("orgCode"));
                case "/intercon/org/announcement":
                    return announcement(request.optString("orgUUid"));
                case "/intercon/order/list":
                    return orderList(appId, request);
                case "/intercon/user/info":
                    return userInfo(appId, user, request.optString("cityCode"));
                case "/intercon/pay/list":
                    return payList(appId, user, request.optString("cityCode", request.optString("individualId")));
                case "/intercon/qrcode/authData":
                    return authData(appId, request);
                case "/intercon/pay/contact": {
                    if (!"CARD_DEDUCT".equals(request.optString("signType"))) {
                        return answer(SIGN_PENDING, "请在" + request.optString("channel") + "完成签约", null);
                    }
                    JSONObject data = new JSONObject();
                    data.put("payContext", "");
                    data.put("extendJson", new JSONObject().put("token", "inside-" + appId)
                            .put("guidUser", "guid-" + user).toString());
                    return answer(OK, "发起签约成功", data);
                }
                case "/intercon/pay/contactQuery":
                    return contactQuery(appId, user, request);
                case "/intercon/org/list": {
                    JSONArray list = new JSONArray();
                    for (Map.Entry<String, String> org : orgNames.entrySet()) {
                        list.put(new JSONObject().put("orgID", org.getKey()).put("orgName", org.getValue()));
                    }
                    JSONObject data = new JSONObject();
                    data.put("orgList", list);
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

    /**
     * Registers the user at the organisation; data names the organisation, the registration's
     * transaction hash (the same for a repeated registration) and the user.
     */
    private String userReg(String appId, String user, String org) throws JSONException {
        String key = appId + "|" + org;
        registrations.add(key);
        String txHash = txHashes.get(key);
        if (txHash == null) {
            txHash = "0x" + Integer.toHexString(key.hashCode()) + Integer.toHexString(nextId++);
            txHashes.put(key, txHash);
        }
        JSONObject data = new JSONObject();
        data.put("orgID", org);
        data.put("txHash", txHash);
        data.put("userID", user);
        return answer(OK, "认证成功", data);
    }

    /**
     * The organisation record for the user: status 1 once registered (0 before), with the target
     * organisation and user the pay list and contracts take. With a transaction hash, only the
     * registration with that hash is answered.
     */
    private String orgRecord(String appId, String user, String org, String txHash) throws JSONException {
        String name = orgNames.get(org);
        if (name == null) {
            return answer(NO_ORG, "机构不存在", null);
        }
        String key = appId + "|" + org;
        boolean registered = registrations.contains(key);
        if (txHash != null && (!registered || !txHash.equals(txHashes.get(key)))) {
            return answer(NO_TRANSACTION, "认证交易未确认", null);
        }
        JSONObject data = new JSONObject();
        data.put("isReg", registered ? 1 : 0);
        data.put("orgID", org);
        data.put("orgName", name);
        data.put("status", registered ? 1 : 0);
        data.put("targetOrgID", org);
        data.put("targetUserID", registered ? "T-" + user : "");
        data.put("targetTxHash", registered && txHashes.containsKey(key) ? txHashes.get(key) : "");
        data.put("originOrgID", "shanghai_metro");
        data.put("originUserID", user);
        return answer(OK, "成功", data);
    }

    /** The organisation's opening notice (the page the app shows before registering), as data. */
    private String announcement(String org) throws JSONException {
        String name = orgNames.get(org);
        if (name == null) {
            return answer(NO_ORG, "机构不存在", null);
        }
        JSONObject json = new JSONObject();
        json.put("code", OK);
        json.put("message", "成功");
        json.put("data", "<html><body><h3>" + name + "互联互通乘车服务开通须知</h3></body></html>");
        return json.toString();
    }

    /**
     * Confirms a contract: a bound channel answers OK. The Alipay card contract is bound when the
     * confirmation names the card user (tempId) this server gave at /intercon/pay/contact, which
     * the app sends only after the Alipay card receipt; any other unbound channel is NOT_SIGNED.
     */
    private String contactQuery(String appId, String user, JSONObject request) {
        String channel = request.optString("channel");
        String key = appId + "|" + request.optString("orgCode") + "|" + channel;
        if (!boundChannels.contains(key) && "CARD_DEDUCT".equals(request.optString("signType"))
                && ("guid-" + user).equals(request.optString("tempId"))) {
            boundChannels.add(key);
        }
        if (boundChannels.contains(key)) {
            return answer(OK, "签约成功", null);
        }
        return answer(NOT_SIGNED, "未签约", null);
    }

    /**
     * The user's cross-city orders at the organisation named by accessToken, pageSize a page
     * (pageIndex from 1), in data.orderList.
     */
    private String orderList(String appId, JSONObject request) throws JSONException {
        JSONArray all = orders.get(appId + "|" + request.optString("accessToken"));
        int pageSize = request.optInt("pageSize", 10);
        int pageIndex = Math.max(1, request.optInt("pageIndex", 1));
        JSONArray page = new JSONArray();
        for (int i = (pageIndex - 1) * pageSize; all != null && i < all.length() && i < pageIndex * pageSize; i++) {
            page.put(all.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("orderList", page);
        return answer(OK, "成功", data);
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
        channel.put("payChannel", ALIPAY);
        channel.put("payType", "CARD_DEDUCT");
        channel.put("payInfoID", "PI-" + city);
        channel.put("isBind", boundChannels.contains(appId + "|" + city + "|" + ALIPAY) ? 1 : 0);
        channel.put("extendJson", new JSONObject().put("cardType", "S0330100").toString());
        JSONObject wechat = new JSONObject();
        wechat.put("payChannel", WECHAT);
        wechat.put("payType", "FREE_PASSWORD_DEDUCT");
        wechat.put("payInfoID", "PW-" + city);
        wechat.put("isBind", boundChannels.contains(appId + "|" + city + "|" + WECHAT) ? 1 : 0);
        wechat.put("extendJson", "");
        JSONObject data = new JSONObject();
        data.put("targetOrgID", city);
        data.put("targetUserID", "T-" + user);
        data.put("payList", new JSONArray().put(channel).put(wechat));
        return answer(OK, "成功", data);
    }

    private String authData(String appId, JSONObject request) throws JSONException {
        String city = request.optString("cityCode");
        String other = request.optString("userID");
        if (!boundChannels.contains(appId + "|" + city + "|" + ALIPAY) && !boundChannels.contains(appId + "|" + other + "|" + ALIPAY)) {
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
