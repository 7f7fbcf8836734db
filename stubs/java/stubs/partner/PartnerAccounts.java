// The accounts the metro server stand-in and the partner-city server stand-ins share: the metro
// server hands each user's credentials for a city to the app (standin.metroserver.
// PartnerSdkOperations), and the city's own server must know the same app and user. Enrols them
// from the metro server's state ("partnerAccounts" by city code; the users' Chongqing ids in
// "thirdUserIds"; the union one-code cities' bound cards in "cityCards", and each card it binds
// later) into the partner servers, as the two back ends would have agreed.
package stubs.partner;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.metroserver.PartnerSdkOperations;

public final class PartnerAccounts {

    static final String BEIJING = "100019";
    static final String TIANJIN = "100023";
    static final String HOHHOT = "100024";
    static final String CHONGQING = "100022";
    static final String CHONGQING_PUBMS = "CQMETRO";
    /** Service scope of the union one-code cities' ride codes (the SDK asks for "default"). */
    static final String DEFAULT_SCOPE = "default";

    private PartnerAccounts() {
    }

    /** Enrols every account in the servers started together. */
    public static void enrol(PartnerServers servers) {
        enrol(servers.beijing);
        enrol(servers.tianjin);
        enrol(servers.hohhot);
        enrol(servers.rideCode);
    }

    public static SubwayCodeServer enrol(SubwayCodeServer server) {
        JSONObject city = city(BEIJING);
        server.addApp(city.getString("appId"), city.getString("appSecret"));
        for (JSONObject user : users(city)) {
            server.addUser(user.getString("openId"), user.getString("token"));
        }
        return server;
    }

    public static TjSdkServer enrol(TjSdkServer server) {
        JSONObject city = city(TIANJIN);
        server.addApp(city.getString("appId"), city.getString("appSecret"));
        for (JSONObject user : users(city)) {
            server.addUser(user.getString("openId"), user.getString("token"));
        }
        return server;
    }

    public static FounderMetroServer enrol(FounderMetroServer server) {
        for (JSONObject user : users(city(HOHHOT))) {
            server.addUser(user.getString("thirdId"), user.getString("accessKey"), user.getString("mobile"));
        }
        return server;
    }

    /**
     * The users' Chongqing ids (the metro server's third-party ids for CHONGQING_PUBMS) in the
     * city's service scope, and every bound card of the union cities, those the metro server binds
     * later too.
     */
    public static RideCodeServer enrol(RideCodeServer server) {
        String scope = city(CHONGQING).getString("serviceScope");
        JSONObject chongqingIds = PartnerSdkOperations.shared("thirdUserIds").getJSONObject(CHONGQING_PUBMS);
        for (Object id : chongqingIds == null ? new JSONObject().values() : chongqingIds.values()) {
            server.addUser((String) id, scope);
        }
        for (Map.Entry<String, Object> userCards : PartnerSdkOperations.shared("cityCards").entrySet()) {
            for (Map.Entry<String, Object> card : ((JSONObject) userCards.getValue()).entrySet()) {
                JSONObject value = (JSONObject) card.getValue();
                if (value.getBooleanValue("bound")) {
                    server.addUser(value.getString("thirdId"), DEFAULT_SCOPE);
                }
            }
        }
        PartnerSdkOperations.onUnionCardBound(thirdId -> server.addUser(thirdId, DEFAULT_SCOPE));
        return server;
    }

    private static JSONObject city(String cityCode) {
        JSONObject city = PartnerSdkOperations.shared("partnerAccounts").getJSONObject(cityCode);
        return city == null ? new JSONObject() : city;
    }

    private static Iterable<JSONObject> users(JSONObject city) {
        JSONObject users = city.getJSONObject("users");
        List<JSONObject> list = new ArrayList<>();
        if (users != null) {
            for (Object user : users.values()) {
                list.add((JSONObject) user);
            }
        }
        return list;
    }
}
