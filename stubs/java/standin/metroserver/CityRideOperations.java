/*
 * Ride operations of the partner cities whose ride code or bills the metro server itself serves
 * (see MetroServer): the ride codes of Hefei (interConnectHF.qrCode) and Wuhan
 * (interconnectWH.refreshQrCode), the Wuhan pages (getTargetUrl), the rides billed in Hefei,
 * Wuhan, Nanjing, Wenzhou and Qingdao, each in the shape its bill page reads, the Alipay
 * authorisation of the Nanjing and Hangzhou ride codes (interconnectNJ / interconnectHz authParam
 * and basicParam), and Chongqing's pay channels in the user's order (interconnectCQ).
 *
 * State used: "users" and "session" (see UserOperations); "cityCards" and "citySignings" (see
 * InterconnectOperations: a city is opened for the user whose card there is bound, and its ride
 * code needs a signed pay channel); "interconnectCities" (the city's payChannels); "cityBills"
 * (see InterconnectOperations); "alipayAuthCodes" (the auth codes Alipay's authorisation gives,
 * to the Alipay user id); "partnerSignKey" (the key the server signs codes and authorisations
 * with); "whPageUrl" (the Wuhan pages, on this machine). What the server learns: "ridingCodeAuths"
 * (userId to cityCode to the Alipay authorisation: access_token, alipayUserId), "cityPayOrders"
 * (userId to cityCode to the user's order of the pay channels), "rideCodeSerial".
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class CityRideOperations {

    static final String HF_QR_CODE = UserOperations.PREFIX + "interConnectHF.qrCode";
    static final String HF_ORDERS = UserOperations.PREFIX + "interConnectHF.queryOrderDetail";
    static final String WH_QR_CODE = UserOperations.PREFIX + "interconnectWH.refreshQrCode";
    static final String WH_TARGET_URL = UserOperations.PREFIX + "interconnectWH.getTargetUrl";
    static final String WH_ORDERS = UserOperations.PREFIX + "interconnectWH.orderListQuery";
    static final String NJ_BILLS = UserOperations.PREFIX + "connect.nj.queryBillInquire";
    static final String WZ_BILLS = UserOperations.PREFIX + "interConnectWZ.billInquire";
    static final String QD_ORDERS = UserOperations.PREFIX + "interconnectQD.queryOrderList";
    static final String NJ_AUTH_PARAM = UserOperations.PREFIX + "interconnectNJ.authParam.get";
    static final String NJ_BASIC_PARAM = UserOperations.PREFIX + "interconnectNJ.basicParam.post";
    static final String HZ_AUTH_PARAM = UserOperations.PREFIX + "interconnectHz.authParam.get";
    static final String HZ_BASIC_PARAM = UserOperations.PREFIX + "interconnectHz.basicParam.post";
    static final String CQ_PAY_CHANNELS = UserOperations.PREFIX + "interconnectCQ.getPayChannelList";
    static final String CQ_TERMINATE = UserOperations.PREFIX + "interconnectCQ.payTermination";
    static final String CQ_PAY_ORDER = UserOperations.PREFIX + "interconnectCQ.setPayOrder";

    static final String HANGZHOU = "100006";
    static final String WENZHOU = "100008";
    static final String HEFEI = "100009";
    static final String NANJING = "100010";
    static final String QINGDAO = "100013";
    static final String CHONGQING = "100022";
    static final String WUHAN = "100025";

    /** The user has not authorised the city's Alipay ride code (the app then authorises). */
    static final String NOT_AUTHORISED = "5002";
    /** The Alipay auth code is unknown. */
    static final String BAD_AUTH_CODE = "5006";
    /** No signed pay channel in the city, so no ride code. */
    static final String NO_PAY_CHANNEL = "5301";
    /** Chongqing: no such signed contract, or a channel the city does not offer. */
    static final String NO_CONTRACT = "5302";

    /** Pay channel states of the Chongqing pages: signed, not signed. */
    static final String CQ_SIGNED = "1";
    static final String CQ_UNSIGNED = "2";

    static final int PAGE = 10;

    private CityRideOperations() {
    }

    static void register(MetroServer server) {
        server.register(HF_QR_CODE, (request, state) -> rideCode(state, HEFEI));
        server.register(WH_QR_CODE, (request, state) -> rideCode(state, WUHAN));
        server.register(HF_ORDERS, CityRideOperations::hefeiOrders);
        server.register(WH_TARGET_URL, CityRideOperations::wuhanTargetUrl);
        server.register(WH_ORDERS, CityRideOperations::wuhanOrders);
        server.register(NJ_BILLS, CityRideOperations::nanjingBills);
        server.register(WZ_BILLS, CityRideOperations::wenzhouBills);
        server.register(QD_ORDERS, CityRideOperations::qingdaoOrders);
        server.register(NJ_AUTH_PARAM, (request, state) -> authParam(state, NANJING));
        server.register(HZ_AUTH_PARAM, (request, state) -> authParam(state, HANGZHOU));
        server.register(NJ_BASIC_PARAM, (request, state) -> basicParam(request, state, NANJING));
        server.register(HZ_BASIC_PARAM, (request, state) -> basicParam(request, state, HANGZHOU));
        server.register(CQ_PAY_CHANNELS, (request, state) -> chongqingChannels(state));
        server.register(CQ_TERMINATE, CityRideOperations::chongqingTerminate);
        server.register(CQ_PAY_ORDER, CityRideOperations::chongqingPayOrder);
    }

    /**
     * interConnectHF.qrCode, interconnectWH.refreshQrCode: a fresh ride code of the user's card in
     * the city (qrCode: city, card, serial, time in seconds and the server's signature over them)
     * and the server time (currentTime, seconds). The city must be opened and a pay channel signed.
     */
    static JSONObject rideCode(JSONObject state, String cityCode) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject card = card(state, user, cityCode);
        if (card == null || !card.getBooleanValue("bound")) {
            return MetroServer.failure(InterconnectOperations.CARD_NOT_BOUND, "未开通" + cityName(state, cityCode) + "乘车码");
        }
        if (signedChannels(state, user, cityCode).isEmpty()) {
            return MetroServer.failure(NO_PAY_CHANNEL, "请先开通" + cityName(state, cityCode) + "乘车码支付方式");
        }
        int serial = state.getIntValue("rideCodeSerial") + 1;
        state.put("rideCodeSerial", serial);
        long now = System.currentTimeMillis() / 1000;
        String content = cityCode + "|" + card.getString("thirdId") + "|" + serial + "|" + now;
        JSONObject answer = MetroServer.success();
        answer.put("qrCode", content + "|" + PartnerSdkOperations.sign(state.getString("partnerSignKey"), content));
        answer.put("currentTime", String.valueOf(now));
        return answer;
    }

    /** getTargetUrl (Wuhan): the Wuhan page targetPage for the user, in url. */
    static JSONObject wuhanTargetUrl(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String page = request.getString("targetPage");
        if (page == null || page.isEmpty()) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "targetPage is required");
        }
        JSONObject answer = MetroServer.success();
        answer.put("url", state.getString("whPageUrl") + "?targetPage=" + page + "&userId=" + user.getString("userId"));
        return answer;
    }

    /** queryOrderDetail (Hefei): PAGE rides after lastOrderId in list, times as ms, amounts in fen. */
    static JSONObject hefeiOrders(JSONObject request, JSONObject state) {
        List<JSONObject> rides = rides(state, HEFEI, request.getString("lastOrderId"));
        if (rides == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray list = new JSONArray();
        for (JSONObject ride : rides) {
            JSONObject row = new JSONObject();
            row.put("id", ride.getString("assetsFlowId"));
            row.put("totalAmount", ride.getString("payAmount"));
            row.put("entryStationName", ride.getString("startStrationName"));
            row.put("exitStationName", ride.getString("endStationName"));
            row.put("entryTimeStamp", String.valueOf(millis(ride.getString("startStationTime"))));
            row.put("exitTimeStamp", String.valueOf(millis(ride.getString("endStationTime"))));
            list.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("list", list);
        return answer;
    }

    /**
     * orderListQuery (Wuhan): page (from 1) of the rides in data, paid with the user's channel:
     * times as yyyyMMddHHmmss, amounts in yuan, status "00" (paid), recType "0" (a payment).
     */
    static JSONObject wuhanOrders(JSONObject request, JSONObject state) {
        List<JSONObject> rides = page(state, WUHAN, request.getIntValue("page"), request.getIntValue("pageSize"));
        if (rides == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        List<String> channels = signedChannels(state, UserOperations.sessionUser(state), WUHAN);
        JSONArray data = new JSONArray();
        for (JSONObject ride : rides) {
            String amount = yuan(ride.getIntValue("payAmount"));
            JSONObject row = new JSONObject();
            row.put("orderNo", ride.getString("assetsFlowId"));
            row.put("reqTime", ride.getString("endStationTime"));
            row.put("respTime", ride.getString("endStationTime"));
            row.put("enTime", ride.getString("startStationTime"));
            row.put("exTime", ride.getString("endStationTime"));
            row.put("enStationName", ride.getString("startStrationName"));
            row.put("exStationName", ride.getString("endStationName"));
            row.put("odAmount", amount);
            row.put("realAmount", amount);
            row.put("refundAmount", "0.00");
            row.put("status", "00");
            row.put("recType", "0");
            row.put("payChannelName", channels.isEmpty() ? "" : channelName(state, WUHAN, channels.get(0)));
            data.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /** queryBillInquire (Nanjing): page pageNo of the rides in orderList, amounts in fen. */
    static JSONObject nanjingBills(JSONObject request, JSONObject state) {
        List<JSONObject> rides = page(state, NANJING, request.getIntValue("pageNo"), request.getIntValue("pageSize"));
        if (rides == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray list = new JSONArray();
        for (JSONObject ride : rides) {
            JSONObject row = new JSONObject();
            row.put("inStationName", ride.getString("startStrationName"));
            row.put("outStationName", ride.getString("endStationName"));
            row.put("inStationTime", shown(ride.getString("startStationTime")));
            row.put("outStationTime", shown(ride.getString("endStationTime")));
            row.put("payRealAmount", ride.getString("payAmount"));
            list.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("orderList", list);
        return answer;
    }

    /** billInquire (Wenzhou): page currentPage of the rides in Items, with the count of all. */
    static JSONObject wenzhouBills(JSONObject request, JSONObject state) {
        List<JSONObject> rides = page(state, WENZHOU, request.getIntValue("currentPage"), request.getIntValue("pageSize"));
        if (rides == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray items = new JSONArray();
        for (JSONObject ride : rides) {
            JSONObject row = new JSONObject();
            row.put("StationBeginName", ride.getString("startStrationName"));
            row.put("StationEndName", ride.getString("endStationName"));
            row.put("TimeBegin", shown(ride.getString("startStationTime")));
            row.put("TimeEnd", shown(ride.getString("endStationTime")));
            row.put("PriceActually", ride.getString("payAmount"));
            row.put("StatusName", "已支付");
            items.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("Count", String.valueOf(rides(state, WENZHOU, null).size()));
        answer.put("Items", items);
        return answer;
    }

    /** queryOrderList (Qingdao): page pageNum of the rides in orderList, times as yyyyMMddHHmmss. */
    static JSONObject qingdaoOrders(JSONObject request, JSONObject state) {
        List<JSONObject> rides = page(state, QINGDAO, request.getIntValue("pageNum"), request.getIntValue("pageSize"));
        if (rides == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray list = new JSONArray();
        for (JSONObject ride : rides) {
            JSONObject row = new JSONObject();
            row.put("entryStationName", ride.getString("startStrationName"));
            row.put("exitStationName", ride.getString("endStationName"));
            row.put("entryDate", ride.getString("startStationTime"));
            row.put("exitDate", ride.getString("endStationTime"));
            row.put("payAmount", ride.getString("payAmount"));
            list.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("orderList", list);
        return answer;
    }

    /**
     * authParam (Nanjing, Hangzhou): the signed authorisation the Alipay ride-code service asks the
     * user to agree to (result).
     */
    static JSONObject authParam(JSONObject state, String cityCode) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String biz = "cityCode=" + cityCode + "&userId=" + user.getString("userId")
                + "&timestamp=" + System.currentTimeMillis() / 1000;
        JSONObject answer = MetroServer.success();
        answer.put("result", biz + "&sign=" + PartnerSdkOperations.sign(state.getString("partnerSignKey"), biz));
        return answer;
    }

    /**
     * basicParam (Nanjing, Hangzhou): exchanges the auth code Alipay gave (authCode) for the ride
     * code's access_token and the Alipay user (alipayUserId), which the server keeps; without an
     * auth code, the kept ones, or NOT_AUTHORISED when the user has not authorised yet.
     */
    static JSONObject basicParam(JSONObject request, JSONObject state, String cityCode) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject auths = learned(learned(state, "ridingCodeAuths"), user.getString("userId"));
        String authCode = request.getString("authCode");
        if (authCode != null && !authCode.isEmpty()) {
            JSONObject codes = state.getJSONObject("alipayAuthCodes");
            // Auth codes are looked up in preset state here, not exchanged through Alipay's OAuth
            // token service, which is what issues the access token and Alipay user id for a real
            // authorisation.
            String alipayUserId = codes == null ? null : codes.getString(authCode);
            if (alipayUserId == null) {
                return MetroServer.failure(BAD_AUTH_CODE, "授权码无效");
            }
            JSONObject auth = new JSONObject();
            auth.put("alipayUserId", alipayUserId);
            // The access token is built locally from the city, the Alipay user and the auth code,
            // where Alipay issues its own tokens.
            auth.put("access_token", "AT" + TicketOperations.hex(cityCode + ":" + alipayUserId + ":" + authCode).substring(0, 24));
            auths.put(cityCode, auth);
        }
        JSONObject auth = auths.getJSONObject(cityCode);
        if (auth == null) {
            return MetroServer.failure(NOT_AUTHORISED, "未授权");
        }
        JSONObject answer = MetroServer.success();
        answer.putAll(auth);
        return answer;
    }

    /**
     * getPayChannelList (Chongqing): the city's channels in the user's order (payList): payChannel,
     * status CQ_SIGNED or CQ_UNSIGNED, contractNo of a signed one, priority from 1.
     */
    static JSONObject chongqingChannels(JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray list = new JSONArray();
        for (String code : channelOrder(state, user, CHONGQING)) {
            JSONObject signing = signing(state, user, CHONGQING, code);
            boolean signed = signing != null && signing.getBooleanValue("signed");
            JSONObject row = new JSONObject();
            row.put("payChannel", code);
            row.put("ChannelName", channelName(state, CHONGQING, code));
            row.put("status", signed ? CQ_SIGNED : CQ_UNSIGNED);
            row.put("contractNo", signed ? signing.getString("payNumber") : null);
            row.put("priority", String.valueOf(list.size() + 1));
            list.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("payList", list);
        return answer;
    }

    /** payTermination (Chongqing): ends the signed contract contractNo of channelCode. */
    static JSONObject chongqingTerminate(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject signing = signing(state, user, CHONGQING, request.getString("channelCode"));
        if (signing == null || !signing.getBooleanValue("signed")
                || !signing.getString("payNumber").equals(request.getString("contractNo"))) {
            return MetroServer.failure(NO_CONTRACT, "未找到该签约");
        }
        signing.put("signed", false);
        signing.put("master", false);
        return MetroServer.success();
    }

    /**
     * setPayOrder (Chongqing): the order the user deducts in, as channel codes separated by commas
     * (channelCodeList, a trailing comma allowed); each must be a channel of the city.
     */
    static JSONObject chongqingPayOrder(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String list = request.getString("channelCodeList");
        List<String> offered = channelOrder(state, null, CHONGQING);
        JSONArray order = new JSONArray();
        for (String code : list == null ? new String[0] : list.split(",")) {
            if (code.isEmpty()) {
                continue;
            }
            if (!offered.contains(code) || order.contains(code)) {
                return MetroServer.failure(NO_CONTRACT, "支付方式不存在: " + code);
            }
            order.add(code);
        }
        if (order.isEmpty()) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "channelCodeList is required");
        }
        learned(learned(state, "cityPayOrders"), user.getString("userId")).put(CHONGQING, order);
        return MetroServer.success();
    }

    /** The city's channel codes, in the user's order first (when he set one), then the rest. */
    private static List<String> channelOrder(JSONObject state, JSONObject user, String cityCode) {
        List<String> codes = new ArrayList<>();
        JSONObject orders = user == null ? null : state.getJSONObject("cityPayOrders");
        JSONObject userOrders = orders == null ? null : orders.getJSONObject(user.getString("userId"));
        JSONArray chosen = userOrders == null ? null : userOrders.getJSONArray(cityCode);
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            codes.add(chosen.getString(i));
        }
        JSONArray channels = city(state, cityCode).getJSONArray("payChannels");
        for (int i = 0; channels != null && i < channels.size(); i++) {
            if (!codes.contains(channels.getJSONObject(i).getString("code"))) {
                codes.add(channels.getJSONObject(i).getString("code"));
            }
        }
        return codes;
    }

    /** The user's signed channels in the city, the master one first. */
    private static List<String> signedChannels(JSONObject state, JSONObject user, String cityCode) {
        List<String> signed = new ArrayList<>();
        for (String code : channelOrder(state, null, cityCode)) {
            JSONObject signing = signing(state, user, cityCode, code);
            if (signing != null && signing.getBooleanValue("signed")) {
                signed.add(signing.getBooleanValue("master") ? 0 : signed.size(), code);
            }
        }
        return signed;
    }

    private static JSONObject signing(JSONObject state, JSONObject user, String cityCode, String channel) {
        JSONObject signings = state.getJSONObject("citySignings");
        JSONObject userSignings = signings == null ? null : signings.getJSONObject(user.getString("userId"));
        JSONObject city = userSignings == null ? null : userSignings.getJSONObject(cityCode);
        return city == null || channel == null ? null : city.getJSONObject(channel);
    }

    /** The signed-in user's rides billed in the city after lastId (all with none), PAGE at most. */
    private static List<JSONObject> rides(JSONObject state, String cityCode, String lastId) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return null;
        }
        JSONObject bills = state.getJSONObject("cityBills");
        JSONArray all = bills == null ? null : bills.getJSONArray(user.getString("userId"));
        List<JSONObject> rides = new ArrayList<>();
        boolean started = lastId == null || lastId.isEmpty();
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject bill = all.getJSONObject(i);
            if (!cityCode.equals(bill.getString("cityCode"))) {
                continue;
            }
            if (started) {
                rides.add(bill);
            } else {
                started = bill.getString("assetsFlowId").equals(lastId);
            }
        }
        return lastId == null ? rides : rides.subList(0, Math.min(PAGE, rides.size()));
    }

    /** Page number (from 1) of pageSize rides (PAGE when not given). */
    private static List<JSONObject> page(JSONObject state, String cityCode, int number, int pageSize) {
        List<JSONObject> rides = rides(state, cityCode, null);
        if (rides == null) {
            return null;
        }
        int size = pageSize > 0 ? pageSize : PAGE;
        int from = (Math.max(number, 1) - 1) * size;
        return from >= rides.size() ? new ArrayList<>() : rides.subList(from, Math.min(from + size, rides.size()));
    }

    private static JSONObject card(JSONObject state, JSONObject user, String cityCode) {
        JSONObject cards = state.getJSONObject("cityCards");
        JSONObject userCards = cards == null ? null : cards.getJSONObject(user.getString("userId"));
        return userCards == null ? null : userCards.getJSONObject(cityCode);
    }

    private static JSONObject city(JSONObject state, String cityCode) {
        JSONArray cities = state.getJSONArray("interconnectCities");
        for (int i = 0; i < cities.size(); i++) {
            if (cityCode.equals(cities.getJSONObject(i).getString("cityCode"))) {
                return cities.getJSONObject(i);
            }
        }
        return new JSONObject();
    }

    private static String cityName(JSONObject state, String cityCode) {
        return city(state, cityCode).getString("cityName");
    }

    private static String channelName(JSONObject state, String cityCode, String code) {
        JSONArray channels = city(state, cityCode).getJSONArray("payChannels");
        for (int i = 0; channels != null && i < channels.size(); i++) {
            if (code.equals(channels.getJSONObject(i).getString("code"))) {
                return channels.getJSONObject(i).getString("name");
            }
        }
        return code;
    }

    /** yyyyMMddHHmmss (Beijing time) as ms. */
    private static long millis(String time) {
        try {
            return format("yyyyMMddHHmmss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad ride time " + time, e);
        }
    }

    /** yyyyMMddHHmmss as the bill pages show it, yyyy-MM-dd HH:mm:ss. */
    private static String shown(String time) {
        return format("yyyy-MM-dd HH:mm:ss").format(millis(time));
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format;
    }

    private static String yuan(int fen) {
        return String.format(Locale.US, "%d.%02d", fen / 100, fen % 100);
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
