/*
 * Interconnection-city operations of the metro server stand-in (see MetroServer):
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
 *
 * The ride cities (connect.getConnectCity) and the generic pay channels: "homeMerchant" (Shanghai,
 * open once the user opened Metro Pay); the "interconnectCities" with a merchantName are listed,
 * each open for the user whose card in the city is bound (and who has the union account where the
 * city is a union one), or who opened the city's ride code with a pay platform ("cityPayments", see
 * PartnerSdkOperations), each with its payChannels (code, name); "interconnectOrgs" are the cities
 * of the interconnection platform (their open state is the user's record there, which the app
 * reads from the platform). "citySignings" (userId to cityCode to payChannel to {signed, master,
 * payNumber, orderNo}): a signing the app starts stays unsigned until the pay platform's notice
 * (confirmSigning, which only a test calls) arrives. "partnerAccounts" (cityCode to the city's
 * "users": userId to the user's credentials at the city's own ride-code server, and the rides that
 * server holds): the partner-city stand-ins in stubs.partner hold the same accounts.
 * "thirdUserIds" (pubmsCode to userId to the user's id there, issued on first ask);
 * "connectPopupTemplate" (the new-city notice); "paySignKey" (the key of the signing orders).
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

    static final String CONNECT_CITY = UserOperations.PREFIX + "connect.getConnectCity";
    static final String MERCHANT_STATE = "com.bangdao.metro.interconnect.getMerchantStateById";
    static final String SAVE_USER_MERCHANT = UserOperations.PREFIX + "user.saveUserMerchant";
    static final String POPUP_TEMPLATE = UserOperations.PREFIX + "interconnect.getConnectPopupTemplate";
    static final String CREDIT_STATUS = UserOperations.PREFIX + "interconnect.creditStatus";
    static final String THIRD_USER_ID = UserOperations.PREFIX + "interconnect.getThirdUserId";
    static final String PAY_LIST = UserOperations.PREFIX + "interConnect.getPayList";
    static final String SIGN_PAY_CHANNEL = UserOperations.PREFIX + "interconnect.signPayChannel";
    static final String PAY_SIGN_STATE = UserOperations.PREFIX + "interConnect.getPaySignState";
    static final String UNBIND_PAY = UserOperations.PREFIX + "interConnect.unBindPay";
    static final String XM_APP_TOKEN = UserOperations.PREFIX + "interConnectXm.getAppToken";
    static final String XM_JD_SIGN = UserOperations.PREFIX + "interConnectXm.getJdSignApply";

    static final String XIAMEN = "100007";
    static final String JD_CHANNEL = "jdmetropay";
    /** The city does not offer the pay channel, or the user has no signed channel of that number. */
    static final String NO_CHANNEL = "5106";
    /** The user has no account at the city's ride-code server. */
    static final String NO_PARTNER_ACCOUNT = "5107";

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
        server.register(CONNECT_CITY, InterconnectOperations::connectCities);
        server.register(MERCHANT_STATE, InterconnectOperations::merchantState);
        server.register(SAVE_USER_MERCHANT, InterconnectOperations::saveUserMerchant);
        server.register(POPUP_TEMPLATE, InterconnectOperations::popupTemplate);
        server.register(CREDIT_STATUS, InterconnectOperations::creditStatus);
        server.register(THIRD_USER_ID, InterconnectOperations::thirdUserId);
        server.register(PAY_LIST, InterconnectOperations::payList);
        server.register(SIGN_PAY_CHANNEL, InterconnectOperations::signPayChannel);
        server.register(PAY_SIGN_STATE, InterconnectOperations::paySignState);
        server.register(UNBIND_PAY, InterconnectOperations::unbindPay);
        server.register(XM_APP_TOKEN, InterconnectOperations::xmAppToken);
        server.register(XM_JD_SIGN, InterconnectOperations::xmJdSignApply);
    }

    /**
     * openCard: binds the user's card in the city (cityCode), so its channels can be listed. A union
     * city needs the union account, and its ride-code platform hears of the card. The card number is
     * the request's cardInfo when given, else one made from the user and the city; a card already
     * bound stays as it is.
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
        if (city.getBooleanValue("union")) {
            PartnerSdkOperations.unionCardBound(card.getString("thirdId"));
        }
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
            JSONObject row = bill.clone();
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

    /**
     * connect.getConnectCity: the ride cities in data, Shanghai first, each with the signed-in
     * user's open state (state; none is open without a user).
     */
    static JSONObject connectCities(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        JSONArray data = new JSONArray();
        JSONObject home = state.getJSONObject("homeMerchant").clone();
        home.put("state", user != null && "1".equals(user.getString("isOpenMetropay")));
        data.add(home);
        JSONArray cities = state.getJSONArray("interconnectCities");
        for (int i = 0; i < cities.size(); i++) {
            if (cities.getJSONObject(i).containsKey("merchantName")) {
                data.add(merchant(state, user, cities.getJSONObject(i)));
            }
        }
        JSONArray orgs = state.getJSONArray("interconnectOrgs");
        for (int i = 0; orgs != null && i < orgs.size(); i++) {
            JSONObject org = orgs.getJSONObject(i).clone();
            org.put("isInterconnection", true);
            data.add(org);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /** getMerchantStateById: the ride city merchantId with the user's open state, in data. */
    static JSONObject merchantState(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject city = city(state, request.getString("merchantId"));
        if (city == null || !city.containsKey("merchantName")) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no ride city " + request.getString("merchantId"));
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", merchant(state, user, city));
        return answer;
    }

    /** saveUserMerchant: the ride city the user rides with now (merchantId), kept on the user. */
    static JSONObject saveUserMerchant(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray cities = connectCities(request, state).getJSONArray("data");
        for (int i = 0; i < cities.size(); i++) {
            if (cities.getJSONObject(i).getString("merchantId").equals(request.getString("merchantId"))) {
                user.put("merchantId", request.getString("merchantId"));
                return MetroServer.success();
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no ride city " + request.getString("merchantId"));
    }

    /** getConnectPopupTemplate: the notice of the newest ride cities, in popupTemplate. */
    static JSONObject popupTemplate(JSONObject request, JSONObject state) {
        JSONObject answer = MetroServer.success();
        answer.put("popupTemplate", state.getString("connectPopupTemplate"));
        return answer;
    }

    /** creditStatus: whether the user's Alipay pay-after-ride is signed (isOpen). */
    static JSONObject creditStatus(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject wallet = WalletOperations.wallet(state, user);
        JSONObject answer = MetroServer.success();
        answer.put("isOpen", wallet != null && WalletOperations.SIGNED.equals(wallet.getString("creditStatus")));
        return answer;
    }

    /**
     * getThirdUserId: the user's id at the third party pubmsCode (data), issued on the first ask
     * and the same afterwards.
     */
    static JSONObject thirdUserId(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String pubmsCode = request.getString("pubmsCode");
        if (pubmsCode == null || pubmsCode.isEmpty()) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "pubmsCode is required");
        }
        JSONObject ids = learned(learned(state, "thirdUserIds"), pubmsCode);
        String userId = user.getString("userId");
        if (ids.getString(userId) == null) {
            ids.put(userId, pubmsCode + TicketOperations.hex(pubmsCode + ":" + userId).substring(0, 16).toUpperCase());
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", ids.getString(userId));
        return answer;
    }

    /**
     * interConnect.getPayList: the city's pay channels (list) with the user's sign state: ChannelPay,
     * ChannelName, Status (signed), StatusName, signStatus ("00" signed, "01" not), IsMaster,
     * contractNo (the signing's payNumber).
     */
    static JSONObject payList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String cityCode = request.getString("cityCode");
        JSONObject city = city(state, cityCode);
        if (city == null || city.getJSONArray("payChannels") == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no pay channels in city " + cityCode);
        }
        JSONArray channels = city.getJSONArray("payChannels");
        JSONArray list = new JSONArray();
        for (int i = 0; i < channels.size(); i++) {
            String code = channels.getJSONObject(i).getString("code");
            JSONObject signing = signing(state, user, cityCode, code, false);
            boolean signed = signing != null && signing.getBooleanValue("signed");
            JSONObject row = new JSONObject();
            row.put("ChannelPay", code);
            row.put("ChannelName", channels.getJSONObject(i).getString("name"));
            row.put("Status", signed);
            row.put("StatusName", signed ? "已开通" : "未开通");
            row.put("signStatus", signed ? "00" : "01");
            row.put("IsMaster", signed && signing.getBooleanValue("master"));
            row.put("contractNo", signed ? signing.getString("payNumber") : null);
            list.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("list", list);
        return answer;
    }

    /**
     * interconnect.signPayChannel: starts the signing of a channel of the city; the order for the
     * pay app (signParams) and its signature (signInfo, MD5 of the order and paySignKey). The
     * channel stays unsigned until the pay platform's notice.
     */
    static JSONObject signPayChannel(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        return signOrder(state, user, request.getString("cityCode"), request.getString("payChannel"),
                request.getString("backUrl"));
    }

    /** interConnect.getPaySignState: whether the user's channel in the city is signed (state). */
    static JSONObject paySignState(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (!offers(state, request.getString("cityCode"), request.getString("payChannel"))) {
            return MetroServer.failure(NO_CHANNEL, "该城市不支持此支付方式");
        }
        JSONObject signing = signing(state, user, request.getString("cityCode"), request.getString("payChannel"), false);
        JSONObject answer = MetroServer.success();
        answer.put("state", signing != null && signing.getBooleanValue("signed"));
        return answer;
    }

    /**
     * interConnect.unBindPay: ends the signed channel payNumber of the city merchantId; without a
     * city, the Shanghai pay settings remove the Metro Pay type payNumber (see WalletOperations).
     */
    static JSONObject unbindPay(JSONObject request, JSONObject state) {
        if (request.getString("merchantId") == null) {
            return WalletOperations.removePayType(request, state);
        }
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject signings = state.getJSONObject("citySignings");
        JSONObject userSignings = signings == null ? null : signings.getJSONObject(user.getString("userId"));
        JSONObject city = userSignings == null ? null : userSignings.getJSONObject(request.getString("merchantId"));
        for (Object value : city == null ? new JSONArray() : city.values()) {
            JSONObject signing = (JSONObject) value;
            if (signing.getBooleanValue("signed") && signing.getString("payNumber").equals(request.getString("payNumber"))) {
                signing.put("signed", false);
                signing.put("master", false);
                return MetroServer.success();
            }
        }
        return MetroServer.failure(NO_CHANNEL, "未找到该签约");
    }

    /** interConnectXm.getAppToken: the user's token at the Xiamen ride-code server (appToken). */
    static JSONObject xmAppToken(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (!opened(state, user, city(state, XIAMEN))) {
            return MetroServer.failure(CARD_NOT_BOUND, "未开通厦门乘车码");
        }
        JSONObject account = partnerAccount(state, XIAMEN, user);
        if (account == null) {
            return MetroServer.failure(NO_PARTNER_ACCOUNT, "厦门乘车码账户不存在");
        }
        JSONObject answer = MetroServer.success();
        answer.put("appToken", account.getString("appToken"));
        return answer;
    }

    /**
     * interConnectXm.getJdSignApply: starts the JD Pay signing of Xiamen; the JD Pay account order
     * (data) with the merchant, appId and bizType of "xmJdPay". Unsigned until the JD notice.
     */
    static JSONObject xmJdSignApply(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (!opened(state, user, city(state, XIAMEN))) {
            return MetroServer.failure(CARD_NOT_BOUND, "未开通厦门乘车码");
        }
        JSONObject order = signOrder(state, user, XIAMEN, JD_CHANNEL, null);
        if (!MetroServer.SUCCESS.equals(order.getString("errCode"))) {
            return order;
        }
        JSONObject answer = MetroServer.success();
        answer.putAll(state.getJSONObject("xmJdPay"));
        answer.put("data", order.getString("signParams"));
        return answer;
    }

    /**
     * What the pay platform's notice tells the server: the user's signing of the channel in the
     * city went through. The first signed channel of a city becomes its master (default) channel.
     */
    static void confirmSigning(JSONObject state, String userId, String cityCode, String payChannel) {
        JSONObject city = learned(learned(learned(state, "citySignings"), userId), cityCode);
        JSONObject signing = learned(city, payChannel);
        boolean master = true;
        for (String channel : city.keySet()) {
            master &= !city.getJSONObject(channel).getBooleanValue("master");
        }
        signing.put("signed", true);
        signing.put("master", master || signing.getBooleanValue("master"));
        signing.put("payNumber", cityCode + TicketOperations.hex(userId + ":" + cityCode + ":" + payChannel).substring(0, 12).toUpperCase());
    }

    private static JSONObject signOrder(JSONObject state, JSONObject user, String cityCode, String payChannel, String backUrl) {
        if (!offers(state, cityCode, payChannel)) {
            return MetroServer.failure(NO_CHANNEL, "该城市不支持此支付方式");
        }
        JSONObject signing = signing(state, user, cityCode, payChannel, true);
        int count = state.getIntValue("signOrders") + 1;
        state.put("signOrders", count);
        signing.put("orderNo", String.format("SO%08d", count));
        String order = "orderNo=" + signing.getString("orderNo") + "&cityCode=" + cityCode + "&payChannel=" + payChannel
                + "&userId=" + user.getString("userId") + (backUrl == null ? "" : "&backUrl=" + encode(backUrl));
        JSONObject answer = MetroServer.success();
        answer.put("signParams", order);
        answer.put("signInfo", TicketOperations.hex(order + state.getString("paySignKey")));
        return answer;
    }

    private static boolean offers(JSONObject state, String cityCode, String payChannel) {
        JSONObject city = city(state, cityCode);
        JSONArray channels = city == null ? null : city.getJSONArray("payChannels");
        for (int i = 0; channels != null && i < channels.size(); i++) {
            if (channels.getJSONObject(i).getString("code").equals(payChannel)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject signing(JSONObject state, JSONObject user, String cityCode, String payChannel, boolean create) {
        if (create) {
            return learned(learned(learned(learned(state, "citySignings"), user.getString("userId")), cityCode), payChannel);
        }
        JSONObject signings = state.getJSONObject("citySignings");
        JSONObject userSignings = signings == null ? null : signings.getJSONObject(user.getString("userId"));
        JSONObject city = userSignings == null ? null : userSignings.getJSONObject(cityCode);
        return city == null ? null : city.getJSONObject(payChannel);
    }

    /** A ride city of the list with the user's open state (state). */
    private static JSONObject merchant(JSONObject state, JSONObject user, JSONObject city) {
        JSONObject merchant = new JSONObject();
        merchant.put("merchantId", city.getString("cityCode"));
        merchant.put("merchantName", city.getString("merchantName"));
        merchant.put("cityId", city.getString("cityId"));
        merchant.put("cityName", city.getString("cityName"));
        merchant.put("state", user != null && opened(state, user, city));
        return merchant;
    }

    private static boolean opened(JSONObject state, JSONObject user, JSONObject city) {
        JSONObject card = card(state, user, city.getString("cityCode"));
        JSONObject payments = state.getJSONObject("cityPayments");
        JSONObject userPayments = payments == null ? null : payments.getJSONObject(user.getString("userId"));
        return card != null && card.getBooleanValue("bound")
                && (!city.getBooleanValue("union") || unionAccount(state, user) != null)
                || userPayments != null && userPayments.containsKey(city.getString("cityCode"));
    }

    /** The user's account at the city's own ride-code server, or null. */
    private static JSONObject partnerAccount(JSONObject state, String cityCode, JSONObject user) {
        JSONObject accounts = state.getJSONObject("partnerAccounts");
        JSONObject city = accounts == null ? null : accounts.getJSONObject(cityCode);
        JSONObject users = city == null ? null : city.getJSONObject("users");
        return users == null ? null : users.getJSONObject(user.getString("userId"));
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
