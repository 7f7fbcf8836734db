/*
 * Partner-SDK operations of the metro server stand-in (see MetroServer): the
 * per-user credentials with which a city's own ride-code SDK talks to that city's server (Beijing
 * interconnectBJ.getAuthorizeInfo, Tianjin interconnectTJ.openTJ and getAuthorizeInfo, Hohhot
 * interconnectQC.initSDK), the signatures the gateway SDKs ask for when their session must be
 * authorised (interconnectSZ / interconnectCQ.getAuthSign), and the pay platform a user opened a
 * city's ride code with (interconnect{BJ,TJ,QC,CQ,GZ}.syncUserPayment).
 *
 * State used: "users" and "session" (see UserOperations); "partnerAccounts" (cityCode to the
 * city's app credentials - appId, appSecret, cityCode, industryCode, or Chongqing's serviceScope -
 * and its "users": userId to the user's account at the city's server: openId and token, or
 * thirdId and accessKey); the loopback partner servers in stubs.partner hold the same accounts
 * (stubs.partner.PartnerAccounts enrols them from here, with the users' Chongqing ids of
 * "thirdUserIds" and the bound cards of "cityCards"); "partnerSignKey" (the key the metro server
 * signs the SDK authorisations with). What the server learns: "cityPayments" (userId to cityCode
 * to the pay platform the user opened the city with).
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PartnerSdkOperations {

    static final String BJ_AUTHORIZE_INFO = UserOperations.PREFIX + "interconnectBJ.getAuthorizeInfo";
    static final String BJ_SYNC_PAYMENT = UserOperations.PREFIX + "interconnectBJ.syncUserPayment";
    static final String TJ_OPEN = UserOperations.PREFIX + "interconnectTJ.openTJ";
    static final String TJ_AUTHORIZE_INFO = UserOperations.PREFIX + "interconnectTJ.getAuthorizeInfo";
    static final String TJ_SYNC_PAYMENT = UserOperations.PREFIX + "interconnectTJ.syncUserPayment";
    static final String QC_INIT_SDK = UserOperations.PREFIX + "interconnectQC.initSDK";
    static final String QC_SYNC_PAYMENT = UserOperations.PREFIX + "interconnectQC.syncUserPayment";
    static final String CQ_SYNC_PAYMENT = UserOperations.PREFIX + "interconnectCQ.syncUserPayment";
    static final String GZ_SYNC_PAYMENT = UserOperations.PREFIX + "interconnectGZ.syncUserPayment";
    static final String SZ_AUTH_SIGN = UserOperations.PREFIX + "interconnectSZ.getAuthSign";
    static final String CQ_AUTH_SIGN = UserOperations.PREFIX + "interconnectCQ.getAuthSign";

    static final String BEIJING = "100019";
    static final String TIANJIN = "100023";
    static final String HOHHOT = "100024";
    static final String CHONGQING = "100022";
    static final String GUANGZHOU = "100021";

    /** The user has no account at the city's server (the city is not opened for the user). */
    static final String NO_CITY_ACCOUNT = "5201";
    /** The account asked for is not the signed-in user's. */
    static final String NOT_YOUR_ACCOUNT = "5202";

    static final String SIGN_TYPE = "HMAC-SHA256";

    /** The ride-code platforms that hear of each card bound in a union one-code city. */
    private static final List<Consumer<String>> UNION_CARD_LISTENERS = new CopyOnWriteArrayList<>();

    private PartnerSdkOperations() {
    }

    /**
     * The ride-code platform of the union one-code cities hears of each card the server binds there
     * from now on (its number, thirdId): from then on it is the platform's account too.
     */
    public static void onUnionCardBound(Consumer<String> listener) {
        UNION_CARD_LISTENERS.add(listener);
    }

    static void unionCardBound(String thirdId) {
        for (Consumer<String> listener : UNION_CARD_LISTENERS) {
            listener.accept(thirdId);
        }
    }

    static void register(MetroServer server) {
        server.register(BJ_AUTHORIZE_INFO, (request, state) -> beijingAuthorizeInfo(state));
        server.register(TJ_OPEN, (request, state) -> tianjinOpen(state));
        server.register(TJ_AUTHORIZE_INFO, PartnerSdkOperations::tianjinAuthorizeInfo);
        server.register(QC_INIT_SDK, (request, state) -> hohhotInitSdk(state));
        server.register(SZ_AUTH_SIGN, PartnerSdkOperations::authSign);
        server.register(CQ_AUTH_SIGN, PartnerSdkOperations::authSign);
        server.register(BJ_SYNC_PAYMENT, (request, state) -> syncPayment(state, BEIJING, request.getString("metropay")));
        server.register(TJ_SYNC_PAYMENT, (request, state) -> syncPayment(state, TIANJIN, request.getString("metropay")));
        server.register(CQ_SYNC_PAYMENT, (request, state) -> syncPayment(state, CHONGQING, request.getString("metropay")));
        server.register(GZ_SYNC_PAYMENT, (request, state) -> syncPayment(state, GUANGZHOU, request.getString("metropay")));
        server.register(QC_SYNC_PAYMENT, PartnerSdkOperations::hohhotSyncPayment);
    }

    /**
     * A copy of what the server holds under key ("partnerAccounts", "thirdUserIds", "cityCards"):
     * the loopback partner servers enrol the same apps, users and cards.
     */
    public static JSONObject shared(String key) {
        JSONObject value = MetroServer.get().state().getJSONObject(key);
        return value == null ? new JSONObject() : value.clone();
    }

    /** getAuthorizeInfo (Beijing): the app credentials and the user's openId and token. */
    static JSONObject beijingAuthorizeInfo(JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject city = city(state, BEIJING);
        JSONObject account = account(city, user);
        if (account == null) {
            return MetroServer.failure(NO_CITY_ACCOUNT, "未开通北京乘车码");
        }
        JSONObject answer = appAnswer(city);
        answer.put("appId", city.getString("appId"));
        answer.put("appSecret", city.getString("appSecret"));
        answer.put("openId", account.getString("openId"));
        answer.put("token", account.getString("token"));
        return answer;
    }

    /** openTJ: the user's Tianjin open id in data, with which the app asks for the authorisation. */
    static JSONObject tianjinOpen(JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject account = account(city(state, TIANJIN), user);
        if (account == null) {
            return MetroServer.failure(NO_CITY_ACCOUNT, "未开通天津乘车码");
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", account.getString("openId"));
        return answer;
    }

    /** getAuthorizeInfo (Tianjin): the token of the user's open id (openId, which must be his own). */
    static JSONObject tianjinAuthorizeInfo(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject city = city(state, TIANJIN);
        JSONObject account = account(city, user);
        if (account == null) {
            return MetroServer.failure(NO_CITY_ACCOUNT, "未开通天津乘车码");
        }
        if (!account.getString("openId").equals(request.getString("openId"))) {
            return MetroServer.failure(NOT_YOUR_ACCOUNT, "授权信息不匹配");
        }
        JSONObject answer = appAnswer(city);
        answer.put("openId", account.getString("openId"));
        answer.put("token", account.getString("token"));
        return answer;
    }

    /** initSDK (Hohhot): the user's id at the Hohhot server (thirdId) and its accessKey. */
    static JSONObject hohhotInitSdk(JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject account = account(city(state, HOHHOT), user);
        if (account == null) {
            return MetroServer.failure(NO_CITY_ACCOUNT, "未开通呼和浩特乘车码");
        }
        JSONObject answer = MetroServer.success();
        answer.put("thirdId", account.getString("thirdId"));
        answer.put("accessKey", account.getString("accessKey"));
        return answer;
    }

    /** syncUserPayment (Hohhot): the user opened the city with his account there (thirdId). */
    static JSONObject hohhotSyncPayment(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject account = account(city(state, HOHHOT), user);
        if (account == null || !account.getString("thirdId").equals(request.getString("thirdId"))) {
            return MetroServer.failure(NOT_YOUR_ACCOUNT, "账户不匹配");
        }
        return syncPayment(state, HOHHOT, "metropay");
    }

    /**
     * syncUserPayment: remembers that the user opened the city's ride code, with the pay platform
     * (metropay, wechatmetropay, unionmetropay, ...) when given; an empty one records the opening
     * before any platform is signed.
     */
    static JSONObject syncPayment(JSONObject state, String cityCode, String metropay) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        learned(learned(state, "cityPayments"), user.getString("userId")).put(cityCode, metropay == null ? "" : metropay);
        return MetroServer.success();
    }

    /**
     * getAuthSign: the metro server's signature over the authorisation a gateway SDK asks for
     * (authUrl, appId, cityId and userId, all required) for the signed-in user.
     */
    static JSONObject authSign(JSONObject request, JSONObject state) {
        if (UserOperations.sessionUser(state) == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        StringBuilder authStr = new StringBuilder();
        for (String field : new String[]{"appId", "cityId", "userId", "authUrl"}) {
            String value = request.getString(field);
            if (value == null || value.isEmpty()) {
                return MetroServer.failure(UserOperations.MISSING_FIELD, field + " is required");
            }
            authStr.append(authStr.length() == 0 ? "" : "&").append(field).append('=').append(value);
        }
        JSONObject answer = MetroServer.success();
        answer.put("authStr", authStr.toString());
        answer.put("signature", sign(state.getString("partnerSignKey"), authStr.toString()));
        answer.put("signType", SIGN_TYPE);
        return answer;
    }

    private static JSONObject appAnswer(JSONObject city) {
        JSONObject answer = MetroServer.success();
        answer.put("cityCode", city.getString("cityCode"));
        answer.put("industryCode", city.getString("industryCode"));
        return answer;
    }

    private static JSONObject city(JSONObject state, String cityCode) {
        JSONObject accounts = state.getJSONObject("partnerAccounts");
        return accounts == null ? null : accounts.getJSONObject(cityCode);
    }

    static JSONObject account(JSONObject city, JSONObject user) {
        JSONObject users = city == null ? null : city.getJSONObject("users");
        return users == null ? null : users.getJSONObject(user.getString("userId"));
    }

    /** The server's signature (HMAC-SHA256, Base64) over text with key. */
    static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject learned(JSONObject parent, String key) {
        JSONObject value = parent.getJSONObject(key);
        if (value == null) {
            value = new JSONObject();
            parent.put(key, value);
        }
        return value;
    }
}
