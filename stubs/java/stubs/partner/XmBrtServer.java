// Stand-in for the Xiamen BRT ride-code server (com.quavevo.xmbrtlib: NetUtils, reached through the
// address XMBRTLib.init stores, which the setting xmbrt.baseUrl moves onto this machine): answers
// GET api/v2/order/third-acc/getKeyFactor and .../order and POST .../makeUpForTicket with
// {code, msg, data} from in-memory state; code 0 is success. Every request carries the SDK's sign
// (MD5 of the sorted "k=v" parameters); a wrong sign answers 40001.
// The app's authorize token (10 bytes as hex, the user's code identity) must have been issued for a
// user (issueToken / register), else 40101; the factor data answered is what the SDK builds its BLE
// ride code from. Trips come from the gates (recordTrip) and from made-up tickets; their fares stay
// unpaid (payFee 0) unless acceptPayments was called for the user. The accounts (and past trips) of
// the users the metro server stand-in holds for Xiamen are there from the start.
package stubs.partner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import standin.metroserver.MetroServer;

public class XmBrtServer extends LoopbackServer {

    public static final int OK = 0;
    public static final int BAD_SIGN = 40001;
    public static final int BAD_TOKEN = 40101;
    public static final int BAD_ORDER = 40201;
    /** Fare (cents) of a made-up ticket. */
    public static final int MAKE_UP_FARE = 200;
    /** Seconds the factor data stays valid in the SDK. */
    public static final int REFRESH_INTERVAL = 7200;

    private static final String PATH = "/api/v2/order/third-acc/";
    /** The merchant id of Xiamen at the metro server. */
    private static final String XIAMEN = "100007";
    private static final String[] FACTOR_FIELDS = {"cityCode", "businessCode", "merchantNo", "merchantAcc",
            "conProKey", "factor", "token", "userAuth", "bankMac", "cardType", "dataMac", "refreshInterval", "rfu",
            "remark"};

    private final Map<String, String> userByToken = new HashMap<>();
    private final Map<String, String> keyByToken = new HashMap<>();
    private final Set<String> payingUsers = new HashSet<>();
    private final Map<String, List<JSONObject>> orders = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int serial;

    /**
     * Holds the accounts of the Xiamen users that the metro server holds (their tokens, which the
     * metro server hands to the app, and their past trips).
     */
    public XmBrtServer() {
        JSONObject accounts = MetroServer.get().partnerAccounts(XIAMEN);
        for (String userId : accounts.keySet()) {
            JSONObject account = accounts.getJSONObject(userId);
            register(account.getString("appToken"), userId);
            JSONArray rides = account.getJSONArray("rides");
            for (int i = rides == null ? -1 : rides.size() - 1; i >= 0; i--) {
                recordTrip(userId, rides.getJSONObject(i));
            }
        }
    }

    /** A new authorize token for the user, as the account service hands it to the app. */
    public synchronized String issueToken(String userId) {
        byte[] bytes = new byte[10];
        random.nextBytes(bytes);
        String token = hex(bytes);
        register(token, userId);
        return token;
    }

    public synchronized void register(String token, String userId) {
        userByToken.put(token, userId);
        if (!orders.containsKey(userId)) {
            orders.put(userId, new ArrayList<>());
        }
    }

    /** From now on the user's fares are taken as paid. */
    public synchronized void acceptPayments(String userId) {
        payingUsers.add(userId);
    }

    /** A trip through both gates (site codes of 8 hex digits); the fare is in cents. */
    public synchronized String recordTrip(String userId, String enterSite, String exitSite, int fareCents) {
        long now = System.currentTimeMillis() / 1000;
        return order(userId, enterSite, (int) (now - 1800), exitSite, (int) now, fareCents);
    }

    /**
     * A past trip as the seed holds it: enterSite, exitSite, enterTime and exitTime (seconds), fare
     * and payFee (cents, what was paid of it).
     */
    public synchronized String recordTrip(String userId, JSONObject ride) {
        String orderId = order(userId, ride.getString("enterSite"), ride.getIntValue("enterTime"),
                ride.getString("exitSite"), ride.getIntValue("exitTime"), ride.getIntValue("fare"));
        orders.get(userId).get(0).put("payFee", ride.getIntValue("payFee"));
        return orderId;
    }

    @Override
    protected synchronized String handle(String path, Map<String, String> headers, String body) {
        if (!path.startsWith(PATH)) {
            return null;
        }
        Map<String, String> query = query(headers.get(":query"));
        switch (path.substring(PATH.length())) {
            case "getKeyFactor":
                return keyFactor(query);
            case "order":
                return orderPage(query);
            case "makeUpForTicket":
                return makeUp(body.isEmpty() ? new JSONObject() : JSON.parseObject(body));
            default:
                return null;
        }
    }

    private String keyFactor(Map<String, String> query) {
        String token = query.get("token");
        JSONObject data = new JSONObject(true);
        for (String field : FACTOR_FIELDS) {
            data.put(field, "");
        }
        if (token == null || !sign(query("token", token)).equals(query.get("sign"))) {
            return answer(BAD_SIGN, "签名错误", data);
        }
        String userId = userByToken.get(token);
        if (userId == null) {
            return answer(BAD_TOKEN, "token无效", data);
        }
        String key = keyByToken.get(token);
        if (key == null) {
            byte[] bytes = new byte[16];
            random.nextBytes(bytes);
            key = hex(bytes);
            keyByToken.put(token, key);
        }
        long now = System.currentTimeMillis() / 1000;
        data.put("cityCode", "3502");
        data.put("businessCode", "6102");
        data.put("merchantNo", "00000001");
        data.put("merchantAcc", "00000000000000000001");
        data.put("conProKey", key);
        // base time (8 hex digits), order serial (5) and minutes of validity (3)
        data.put("factor", String.format("%08X%05X%03X", now, ++serial & 0xFFFFF, REFRESH_INTERVAL / 60));
        data.put("token", token);
        data.put("userAuth", digest(userId + "|auth").substring(0, 8));
        data.put("bankMac", digest(token + "|" + key).substring(0, 8));
        data.put("cardType", "0001");
        data.put("dataMac", digest(token + "|" + now).substring(0, 8));
        data.put("refreshInterval", String.valueOf(REFRESH_INTERVAL));
        data.put("rfu", "0000000000000000");
        data.put("remark", "");
        return answer(OK, "成功", data);
    }

    private String orderPage(Map<String, String> query) {
        String userId = query.get("userId");
        String page = query.get("page");
        Map<String, Object> signed = new TreeMap<>();
        signed.put("userId", userId);
        signed.put("page", page);
        if (userId == null || page == null || !sign(signed).equals(query.get("sign"))) {
            return answer(BAD_SIGN, "签名错误", new JSONArray());
        }
        List<JSONObject> list = orders.get(userId);
        if (list == null) {
            return answer(BAD_TOKEN, "用户未授权", new JSONArray());
        }
        int from = (Math.max(1, parseInt(page)) - 1) * 10;
        JSONArray out = new JSONArray();
        for (int i = from; i < list.size() && out.size() < 10; i++) {
            out.add(list.get(i));
        }
        return answer(OK, "成功", out);
    }

    private String makeUp(JSONObject request) {
        JSONObject dto = request.getJSONObject("orderDTO");
        JSONObject none = new JSONObject().fluentPut("ticketSign", "");
        if (dto == null || !sign(dto).equals(request.getString("sign"))) {
            return answer(BAD_SIGN, "签名错误", none);
        }
        String userId = dto.getString("userId");
        if (!orders.containsKey(userId)) {
            return answer(BAD_TOKEN, "用户未授权", none);
        }
        String flag = dto.getString("transFlag");
        if (!"41".equals(flag) && !"81".equals(flag)) {
            return answer(BAD_ORDER, "补票类型错误", none);
        }
        int enterTime = parseHex(dto.getString("enterTime"));
        int exitTime = parseHex(dto.getString("exitTime"));
        String orderId;
        if ("81".equals(flag)) {
            // the exit is made up: the trip is complete and its fare is charged
            orderId = order(userId, dto.getString("enterSite"), enterTime, dto.getString("exitSite"), exitTime, MAKE_UP_FARE);
        } else {
            // the entry is made up: the trip is open until the exit
            orderId = order(userId, dto.getString("enterSite"), enterTime, "", 0, 0);
        }
        return answer(OK, "成功", new JSONObject().fluentPut("ticketSign", digest(orderId + "|" + userId).substring(0, 16)));
    }

    private String order(String userId, String enterSite, int enterTime, String exitSite, int exitTime, int fareCents) {
        List<JSONObject> list = orders.get(userId);
        if (list == null) {
            throw new IllegalArgumentException("unknown user " + userId);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JSONObject order = new JSONObject(true);
        order.put("id", ++serial);
        order.put("orderId", "XM" + String.format("%010d", serial));
        order.put("area", "350200");
        order.put("industry", "6102221");
        order.put("userId", userId);
        order.put("enterSite", enterSite);
        order.put("enterTime", enterTime);
        order.put("exitSite", exitSite);
        order.put("exitTime", exitTime);
        order.put("thisFee", fareCents);
        order.put("payFee", payingUsers.contains(userId) ? fareCents : 0);
        order.put("createdAt", now);
        order.put("updatedAt", now);
        list.add(0, order);
        return order.getString("orderId");
    }

    /** MD5 (upper-case hex) of "k1=v1&k2=v2" over the sorted parameters that are not empty. */
    private static String sign(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            if (value == null || String.valueOf(value).isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(value);
        }
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> query(String key, String value) {
        Map<String, Object> map = new TreeMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static int parseHex(String text) {
        try {
            return (int) Long.parseLong(text, 16);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String digest(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02X", b));
        }
        return out.toString();
    }

    private static String answer(int code, String message, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("msg", message);
        json.put("data", data);
        return json.toJSONString();
    }
}
