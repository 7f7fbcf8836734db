/*
 * Interconnection-city operations of the metro server stand-in (see MetroServer), areas C1 to C5:
 * opening the user's card in another city (the check the city pay-channel and open screens make
 * before listing channels), the union one-code account (一码通) that the Suzhou, Wuxi, Changzhou
 * and Dalian ride codes and bills rest on (its bind status, the ride-code consult, the rides billed
 * in the city, unbinding the card, the registration page), and the union pay pages of Metro Pay.
 *
 * State used: "users" and "session" (see UserOperations); "interconnectCities" (cityCode,
 * cityName, union: true for a city served through the union one-code account); "unionAccounts"
 * (userId to the user's union account; a user without one has not registered); "cityCards"
 * (userId to cityCode to the card: thirdId, bound); "cityBills" (userId to the rides billed in
 * other cities, newest first: cityCode, assetsFlowId, payAmount in fen, startStrationName,
 * endStationName, startStationTime and endStationTime as yyyyMMddHHmmss); "unionPageUrl" (the
 * union pay H5 pages, on this machine). What the server learns: new and unbound cards.
 *
 * Registering the union account happens on the union pay page, outside the app; nothing here
 * registers it, so a user the data file does not register stays unregistered.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class InterconnectOperations {

    static final String OPEN_CARD = UserOperations.PREFIX + "interconnect.openCard.post";
    static final String UNION_REGISTER_URL = UserOperations.PREFIX + "interconnect.getUnionMetropayAccessUrl";
    static final String BIND_STATUS = UserOperations.PREFIX + "interconnectSZ.getBindStatus";
    static final String QR_CODE_CONSULT = UserOperations.PREFIX + "interConnectSZ.qrCodeConsult";
    static final String BILL_INQUIRE = UserOperations.PREFIX + "interConnectSZ.billInquire";
    static final String INFORM = UserOperations.PREFIX + "interConnectSZ.inform";
    static final String UNION_ACCESS_URL = UserOperations.PREFIX + "metropay.getUnionAccessUrl.get";
    static final String UNION_METROPAY_ACCESS_URL = UserOperations.PREFIX + "metropay.getUnionMetropayAccessUrl.get";

    /** The user has no union one-code account (the app then offers its registration). */
    static final String NO_UNION_ACCOUNT = "5102";
    /** The user has no bound card in the city. */
    static final String CARD_NOT_BOUND = "5103";
    /** The user already has a union one-code account. */
    static final String UNION_REGISTERED = "5105";

    /** Bind status: no union account. */
    static final String STATUS_NO_UNION = "-1";
    /** Bind status: no card in the city yet (the app shows the city's terms first). */
    static final String STATUS_NO_CARD = "-2";
    /** Bind status: the card was unbound (the app binds it again at once). */
    static final String STATUS_UNBOUND = "-3";
    /** Bind status: the card is bound. */
    static final String STATUS_BOUND = "-4";

    static final int BILL_PAGE = 10;

    private InterconnectOperations() {
    }

    static void register(MetroServer server) {
        server.register(OPEN_CARD, InterconnectOperations::openCard);
        server.register(UNION_REGISTER_URL, InterconnectOperations::unionRegisterUrl);
        server.register(BIND_STATUS, InterconnectOperations::bindStatus);
        server.register(QR_CODE_CONSULT, InterconnectOperations::qrCodeConsult);
        server.register(BILL_INQUIRE, InterconnectOperations::billInquire);
        server.register(INFORM, InterconnectOperations::inform);
        server.register(UNION_ACCESS_URL, InterconnectOperations::unionPageUrl);
        server.register(UNION_METROPAY_ACCESS_URL, InterconnectOperations::unionPageUrl);
    }

    /**
     * openCard: binds the user's card in the city (cityCode), so its channels can be listed. A union
     * city needs the union account. The card number is the request's cardInfo when given, else one
     * made from the user and the city; a card already bound stays as it is.
     */
    static JSONObject openCard(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String cityCode = request.getString("cityCode");
        JSONObject city = city(state, cityCode);
        if (city == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no interconnection city " + cityCode);
        }
        if (city.getBooleanValue("union") && unionAccount(state, user) == null) {
            return MetroServer.failure(NO_UNION_ACCOUNT, "未开通一码通");
        }
        JSONObject cards = learned(learned(state, "cityCards"), user.getString("userId"));
        JSONObject card = cards.getJSONObject(cityCode);
        if (card == null) {
            card = new JSONObject();
            String cardInfo = request.getString("cardInfo");
            card.put("thirdId", cardInfo != null && !cardInfo.isEmpty() ? cardInfo
                    : cityCode + TicketOperations.hex(user.getString("userId") + ":" + cityCode).substring(0, 12).toUpperCase());
            cards.put(cityCode, card);
        }
        card.put("bound", true);
        return MetroServer.success();
    }

    /**
     * interconnect.getUnionMetropayAccessUrl: the union page where the user registers the union
     * one-code account (url); a user who has one is answered UNION_REGISTERED.
     */
    static JSONObject unionRegisterUrl(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (unionAccount(state, user) != null) {
            return MetroServer.failure(UNION_REGISTERED, "已开通一码通");
        }
        JSONObject answer = MetroServer.success();
        answer.put("url", state.getString("unionPageUrl") + "?pageType=register&userId=" + encode(user.getString("userId")));
        return answer;
    }

    /** getBindStatus: the state of the user's card in the city, in status (see STATUS_*). */
    static JSONObject bindStatus(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String cityCode = request.getString("cityCode");
        JSONObject city = city(state, cityCode);
        if (city == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no interconnection city " + cityCode);
        }
        JSONObject card = card(state, user, cityCode);
        String status;
        if (city.getBooleanValue("union") && unionAccount(state, user) == null) {
            status = STATUS_NO_UNION;
        } else if (card == null) {
            status = STATUS_NO_CARD;
        } else {
            status = card.getBooleanValue("bound") ? STATUS_BOUND : STATUS_UNBOUND;
        }
        JSONObject answer = MetroServer.success();
        answer.put("status", status);
        return answer;
    }

    /**
     * qrCodeConsult: whether the city's ride code can be shown (enable) and the card it is for
     * (thirdId). No union account answers NO_UNION_ACCOUNT, no bound card CARD_NOT_BOUND.
     */
    static JSONObject qrCodeConsult(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String cityCode = request.getString("cityCode");
        JSONObject city = city(state, cityCode);
        if (city == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no interconnection city " + cityCode);
        }
        if (city.getBooleanValue("union") && unionAccount(state, user) == null) {
            return MetroServer.failure(NO_UNION_ACCOUNT, "未开通一码通");
        }
        JSONObject card = card(state, user, cityCode);
        if (card == null || !card.getBooleanValue("bound")) {
            return MetroServer.failure(CARD_NOT_BOUND, "未开通" + city.getString("cityName") + "乘车码");
        }
        JSONObject answer = MetroServer.success();
        answer.put("enable", true);
        answer.put("thirdId", card.getString("thirdId"));
        return answer;
    }

    /** billInquire: the user's rides billed in the city, BILL_PAGE a page after lastFlowId, in data. */
    static JSONObject billInquire(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String cityCode = request.getString("cityCode");
        if (city(state, cityCode) == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no interconnection city " + cityCode);
        }
        String last = request.getString("lastFlowId");
        JSONObject bills = state.getJSONObject("cityBills");
        JSONArray all = bills == null ? null : bills.getJSONArray(user.getString("userId"));
        JSONArray data = new JSONArray();
        boolean started = last == null || last.isEmpty();
        for (int i = 0; all != null && i < all.size() && data.size() < BILL_PAGE; i++) {
            JSONObject bill = all.getJSONObject(i);
            if (!cityCode.equals(bill.getString("cityCode"))) {
                continue;
            }
            if (!started) {
                started = bill.getString("assetsFlowId").equals(last);
                continue;
            }
            JSONObject row = (JSONObject) bill.clone();
            row.remove("cityCode");
            data.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /**
     * inform: the user agreed to the city's terms (the open pages call it on the terms' OK, then
     * bind the card the status then shows unbound): a user without a card in the city gets one,
     * unbound; a bound card is unbound; an unbound one answers CARD_NOT_BOUND.
     */
    static JSONObject inform(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String cityCode = request.getString("cityCode");
        JSONObject card = card(state, user, cityCode);
        if (card == null && city(state, cityCode) != null) {
            JSONObject opened = openCard(request, state);
            if (MetroServer.SUCCESS.equals(opened.getString("errCode"))) {
                card(state, user, cityCode).put("bound", false);
            }
            return opened;
        }
        if (card == null || !card.getBooleanValue("bound")) {
            return MetroServer.failure(CARD_NOT_BOUND, "未绑定该城市乘车卡");
        }
        card.put("bound", false);
        return MetroServer.success();
    }

    /**
     * getUnionAccessUrl, getUnionMetropayAccessUrl: the union pay page of the type asked for
     * (pageType: register, balance, payChannel, transRecord, payOrder, cardCouponCenter, ...) for
     * the user, with the channel when given, in unionPageUrl.
     */
    static JSONObject unionPageUrl(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String pageType = request.getString("pageType");
        if (pageType == null || pageType.isEmpty()) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "pageType is required");
        }
        StringBuilder url = new StringBuilder(state.getString("unionPageUrl"))
                .append("?pageType=").append(encode(pageType))
                .append("&userId=").append(encode(user.getString("userId")));
        String channelCode = request.getString("channelCode");
        if (channelCode != null && !channelCode.isEmpty()) {
            url.append("&channelCode=").append(encode(channelCode));
        }
        JSONObject answer = MetroServer.success();
        answer.put("unionPageUrl", url.toString());
        return answer;
    }

    private static JSONObject city(JSONObject state, String cityCode) {
        JSONArray cities = state.getJSONArray("interconnectCities");
        for (int i = 0; cityCode != null && cities != null && i < cities.size(); i++) {
            if (cityCode.equals(cities.getJSONObject(i).getString("cityCode"))) {
                return cities.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject unionAccount(JSONObject state, JSONObject user) {
        JSONObject accounts = state.getJSONObject("unionAccounts");
        return accounts == null ? null : accounts.getJSONObject(user.getString("userId"));
    }

    private static JSONObject card(JSONObject state, JSONObject user, String cityCode) {
        JSONObject cards = state.getJSONObject("cityCards");
        JSONObject userCards = cards == null ? null : cards.getJSONObject(user.getString("userId"));
        return userCards == null || cityCode == null ? null : userCards.getJSONObject(cityCode);
    }

    private static JSONObject learned(JSONObject parent, String key) {
        JSONObject value = parent.getJSONObject(key);
        if (value == null) {
            value = new JSONObject();
            parent.put(key, value);
        }
        return value;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
