// Stand-in for the Tianjin ride-code server (com.torderix.tjsdk through abc.common.PayRepository,
// reached through abc.data.DomainConfig / -Dtjsdk.domain, which default to this machine): answers
// POST /tjsdk/<call> with {resultCode, resultMsg, resultData} from in-memory state. Every call
// carries the headers appId, userId, token and sign; the app must be known ("1001" otherwise), the
// sign must be the MD5 of the sorted body parameters and the app secret ("1002"), and the user's
// token must be the current one ("0001", which the SDK answers by asking for new user info).
// A user signs Alipay (102) or WeChat (103): the signing stays open until a test or the run confirms
// it (confirmSigning); UnionPay (106) is signed with the two codes of the UnionPay app. The ride
// code business is opened first (the app's open page opens it before listing the pay ways to
// sign); the ride code is only issued to an opened user with a default pay way and no unpaid
// trip. Trips come from the gates (enter / exit); a fare stays unpaid (state 5) unless
// acceptPayments was called for the user, and tripPay only pays it then.
package stubs.partner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class TjSdkServer extends LoopbackServer {

    public static final String OK = "0000";
    public static final String TOKEN_INVALID = "0001";
    public static final String UNKNOWN_APP = "1001";
    public static final String BAD_SIGN = "1002";
    public static final String NO_PAY_WAY = "2001";
    public static final String NOT_OPENED = "2002";
    public static final String UNPAID_TRIP = "2003";
    public static final String UNKNOWN_PAY_WAY = "2004";
    public static final String SIGNING_OPEN = "2005";
    public static final String NO_TRIP = "3001";
    public static final String NOTHING_TO_PAY = "3002";
    public static final String UNPAID = "4001";

    /** Trip states as the bill screens read them. */
    public static final int IN_PROGRESS = 1;
    public static final int DONE = 2;
    public static final int TO_PAY = 5;

    private static final String[][] PAY_WAYS = {
            {"102", "支付宝"},
            {"103", "微信支付"},
            {"106", "云闪付"},
    };

    private static final class User {
        String token;
        boolean opened;
        boolean paymentsAccepted;
        /** payWay -> pwId of the signed pay ways. */
        final Map<String, String> signed = new LinkedHashMap<>();
        final Map<String, String> signing = new HashMap<>();
        String defaultPwId;
        final List<JSONObject> trips = new ArrayList<>();
        JSONObject current;

        User(String token) {
            this.token = token;
        }
    }

    private final Map<String, String> apps = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private int serial;

    public synchronized TjSdkServer addApp(String appId, String appSecret) {
        apps.put(appId, appSecret);
        return this;
    }

    public synchronized TjSdkServer addUser(String userId, String token) {
        users.put(userId, new User(token));
        return this;
    }

    /** A new token for the user (the old one is refused from now on). */
    public synchronized void renewToken(String userId, String token) {
        user(userId).token = token;
    }

    /** Completes the user's open signing of Alipay (102) or WeChat (103), as the pay app would. */
    public synchronized void confirmSigning(String userId, String payWay) {
        User user = user(userId);
        if (user.signing.remove(payWay) != null) {
            sign(user, payWay);
        }
    }

    /** From now on the user's fares are taken as paid. */
    public synchronized void acceptPayments(String userId) {
        user(userId).paymentsAccepted = true;
    }

    /** The user passes an entry gate. Returns the trip's travelId. */
    public synchronized String enter(String userId, String station) {
        User user = user(userId);
        JSONObject trip = new JSONObject(true);
        trip.put("travelId", "TJ" + String.format("%08d", ++serial));
        trip.put("orderId", "");
        trip.put("travelType", 1);
        trip.put("state", IN_PROGRESS);
        trip.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        trip.put("station_1Name", station);
        trip.put("station_1Time", now());
        trip.put("station_2Name", "");
        trip.put("station_2Time", "");
        trip.put("amountDue", 0);
        trip.put("amountPay", 0);
        trip.put("payMode", "");
        trip.put("payTime", "");
        user.trips.add(0, trip);
        user.current = trip;
        return trip.getString("travelId");
    }

    /** The user passes an exit gate; the fare (cents) is charged to the default pay way. */
    public synchronized String exit(String userId, String station, int fareCents) {
        User user = user(userId);
        JSONObject trip = user.current;
        if (trip == null) {
            throw new IllegalStateException(userId + " has not entered");
        }
        user.current = null;
        trip.put("travelType", 2);
        trip.put("station_2Name", station);
        trip.put("station_2Time", now());
        trip.put("orderId", "O" + trip.getString("travelId"));
        trip.put("amountDue", fareCents);
        trip.put("payMode", payWayName(user));
        charge(user, trip);
        return trip.getString("travelId");
    }

    private User user(String userId) {
        User user = users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("unknown user " + userId);
        }
        return user;
    }

    @Override
    protected synchronized String handle(String path, Map<String, String> headers, String body) {
        if (!path.startsWith("/tjsdk/")) {
            return null;
        }
        String call = path.substring("/tjsdk/".length());
        JSONObject params = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        String secret = apps.get(headers.get("appid"));
        if (secret == null) {
            return answer(UNKNOWN_APP, "应用未授权", null);
        }
        if (!sign(params, secret).equals(headers.get("sign"))) {
            return answer(BAD_SIGN, "签名错误", null);
        }
        User user = users.get(headers.get("userid"));
        if (user == null || !user.token.equals(headers.get("token"))) {
            return answer(TOKEN_INVALID, "token失效", null);
        }
        switch (call) {
            case "queryQrCodeStatus":
                return ok(new JSONObject(true).fluentPut("opened", user.opened)
                        .fluentPut("message", user.opened ? "已开通" : "未开通乘车码服务"));
            case "openQrCodeBusiness":
                user.opened = true;
                return ok(null);
            case "getQrCode":
                return qrCode(headers.get("userid"), user);
            case "getPayChannelList": {
                // the signed pay ways, the default one first
                JSONArray list = new JSONArray();
                for (Map.Entry<String, String> entry : user.signed.entrySet()) {
                    list.add(entry.getValue().equals(user.defaultPwId) ? 0 : list.size(),
                            payWay(entry.getKey(), entry.getValue(), user));
                }
                return ok(list);
            }
            case "getAllPayChannelList": {
                JSONArray list = new JSONArray();
                for (String[] way : PAY_WAYS) {
                    list.add(payWay(way[0], user.signed.get(way[0]), user));
                }
                return ok(list);
            }
            case "setDefaultPayChannel": {
                String pwId = params.getString("pwId");
                if (pwId == null || !user.signed.containsValue(pwId)) {
                    return answer(UNKNOWN_PAY_WAY, "支付方式不存在", null);
                }
                user.defaultPwId = pwId;
                return ok(null);
            }
            case "signPayChannel":
                return signPayChannel(user, params);
            case "unSignPayChannel": {
                String payWay = params.getString("payWay");
                String pwId = user.signed.get(payWay);
                if (pwId == null || !pwId.equals(params.getString("pwId"))) {
                    return answer(UNKNOWN_PAY_WAY, "支付方式不存在", null);
                }
                user.signed.remove(payWay);
                if (pwId.equals(user.defaultPwId)) {
                    user.defaultPwId = user.signed.isEmpty() ? null : user.signed.values().iterator().next();
                }
                return ok(null);
            }
            case "getTripRecordList": {
                int page = Math.max(1, params.getIntValue("page"));
                int limit = Math.max(1, params.getIntValue("limit"));
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * limit; i < user.trips.size() && list.size() < limit; i++) {
                    JSONObject trip = user.trips.get(i);
                    JSONObject item = new JSONObject(true);
                    item.put("travelId", trip.get("travelId"));
                    item.put("travelType", trip.get("travelType"));
                    item.put("state", trip.get("state"));
                    item.put("station_1Name", trip.get("station_1Name"));
                    item.put("station_2Name", trip.get("station_2Name"));
                    item.put("time", trip.get("station_1Time"));
                    item.put("amountDue", String.valueOf(trip.get("amountDue")));
                    item.put("amountPay", String.valueOf(trip.get("amountPay")));
                    list.add(item);
                }
                return ok(list);
            }
            case "getTripRecordDetail": {
                JSONObject trip = trip(user, params.getString("travelId"));
                return trip == null ? answer(NO_TRIP, "行程不存在", null) : ok(trip);
            }
            case "tripPay": {
                JSONObject trip = trip(user, params.getString("travelId"));
                if (trip == null) {
                    return answer(NO_TRIP, "行程不存在", null);
                }
                if (trip.getIntValue("state") != TO_PAY) {
                    return answer(NOTHING_TO_PAY, "该行程无需支付", null);
                }
                charge(user, trip);
                return trip.getIntValue("state") == DONE ? ok(null) : answer(UNPAID, "支付未完成", null);
            }
            case "getInvoiceUrl":
                return ok(baseUrl() + "/tjsdk/invoice?userId=" + headers.get("userid"));
            default:
                return answer("9999", "不支持的接口", null);
        }
    }

    private String qrCode(String userId, User user) {
        if (!user.opened) {
            return answer(NOT_OPENED, "未开通乘车码服务", null);
        }
        if (user.defaultPwId == null) {
            return answer(NO_PAY_WAY, "请先签约支付方式", null);
        }
        for (JSONObject trip : user.trips) {
            if (trip.getIntValue("state") == TO_PAY) {
                return answer(UNPAID_TRIP, "您有未支付的行程", null);
            }
        }
        JSONObject code = new JSONObject(true);
        String voucherNo = "V" + String.format("%010d", ++serial);
        boolean inside = user.current != null;
        code.put("qrcodeFormat", "01");
        code.put("qrcodeMode", "1");
        code.put("qrcodeData", "TJ|" + userId + "|" + voucherNo + "|" + (inside ? "2" : "1") + "|"
                + System.currentTimeMillis() / 1000);
        code.put("voucherNo", voucherNo);
        code.put("createTime", now());
        code.put("direction", inside ? "2" : "1");
        code.put("tripNo", inside ? user.current.getString("travelId") : "");
        code.put("expiresIn", 60);
        return ok(code);
    }

    private String signPayChannel(User user, JSONObject params) {
        String payWay = params.getString("payWay");
        if ("106".equals(payWay)) {
            if (isEmpty(params.getString("realNameCode")) || isEmpty(params.getString("authCode"))) {
                return answer(SIGNING_OPEN, "云闪付授权未完成", null);
            }
            sign(user, payWay);
            return ok(new JSONObject().fluentPut("payWay", 106));
        }
        if (!"102".equals(payWay) && !"103".equals(payWay)) {
            return answer(UNKNOWN_PAY_WAY, "支付方式不支持", null);
        }
        String order = "SG" + String.format("%08d", ++serial);
        user.signing.put(payWay, order);
        JSONObject data = new JSONObject(true);
        data.put("payWay", Integer.parseInt(payWay));
        if ("102".equals(payWay)) {
            data.put("aliPayData", new JSONObject().fluentPut("agreementPageUrl",
                    baseUrl() + "/tjsdk/alipay/agreement?order=" + order).toJSONString());
        } else {
            Map<String, String> wechat = new LinkedHashMap<>();
            wechat.put("appid", "wx-local-tjsdk");
            wechat.put("pre_entrustweb_id", order);
            data.put("wechatData", wechat);
        }
        return ok(data);
    }

    private void sign(User user, String payWay) {
        String pwId = "PW" + String.format("%06d", ++serial);
        user.signed.put(payWay, pwId);
        if (user.defaultPwId == null) {
            user.defaultPwId = pwId;
        }
    }

    private void charge(User user, JSONObject trip) {
        if (user.paymentsAccepted && user.defaultPwId != null) {
            trip.put("state", DONE);
            trip.put("amountPay", trip.get("amountDue"));
            trip.put("payTime", now());
        } else {
            trip.put("state", TO_PAY);
            trip.put("amountPay", 0);
        }
    }

    private static JSONObject payWay(String payWay, String pwId, User user) {
        JSONObject entity = new JSONObject(true);
        entity.put("payWay", payWay);
        entity.put("payWayName", payWayName(payWay));
        entity.put("pwId", pwId);
        // the app reads pwState 1 as signed and in use, 0 as being unsigned, none as not signed
        entity.put("pwState", pwId != null ? 1 : null);
        entity.put("signState", pwId != null ? 1 : 0);
        return entity;
    }

    private static String payWayName(User user) {
        for (Map.Entry<String, String> entry : user.signed.entrySet()) {
            if (entry.getValue().equals(user.defaultPwId)) {
                return payWayName(entry.getKey());
            }
        }
        return "";
    }

    private static String payWayName(String payWay) {
        for (String[] way : PAY_WAYS) {
            if (way[0].equals(payWay)) {
                return way[1];
            }
        }
        return "";
    }

    private static JSONObject trip(User user, String travelId) {
        for (JSONObject trip : user.trips) {
            if (trip.getString("travelId").equals(travelId)) {
                return trip;
            }
        }
        return null;
    }

    /** MD5 (upper-case hex) of "k1=v1&k2=v2..." over the sorted non-null parameters, then "&key=" and the secret. */
    static String sign(Map<String, Object> params, String secret) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append("&key=").append(secret);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String ok(Object data) {
        return answer(OK, "成功", data);
    }

    private static String answer(String code, String message, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("resultCode", code);
        json.put("resultMsg", message);
        json.put("resultData", data);
        return json.toJSONString();
    }
}
