/*
 * Day-ticket operations of the metro server stand-in (see MetroServer): buying a one-day
 * ("01") or three-day ("03") ticket, and the user's ticket records: listing, activating, refunding,
 * deleting and their detail; the day tickets on sale and the detail of one (getList,
 * getConfigDetail); the day ticket the ride code uses (getActiveTicket, getTicketType,
 * refreshQrCode) and the counts of the card package (specialTicket.getTicketInfo).
 *
 * State used: "users" and "session" (see UserOperations); "dayTicketConfigs" (configId, code, name,
 * amount, imgUrl, depict); "dayTickets" (recordId, userId, code, cardType, cardName, ticketState
 * SUSPENDING / ACTIVED / EXPIRED / REFUNDED, amount, imgUrl, createTime, validityTimeStart,
 * validityTimeEnd, updateTime in ms, accountToken). What the server learns: "trades" (a bought
 * ticket is a pending trade until its payment is uploaded, see WalletOperations.tradeResult, which
 * then adds the ticket as SUSPENDING), changed and removed records.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Every handler resolves the session user first and then works on the shared state in place; the
 * dayTickets and trades collections are created on first use. A ticket moves from buy, which only
 * makes a pending trade, through issue, which is called once that trade's payment is recorded, to
 * SUSPENDING. From there active makes it ACTIVED, and expireIfDue turns it EXPIRED whenever it
 * sees validityTimeEnd reached; refund makes a suspending ticket REFUNDED, and clear removes only
 * expired or refunded ones. Lookups go through find, which returns the first match and null for a
 * null value or list, and userTicket, which also hides other users' tickets.
 */
final class DayTicketOperations {

    static final String BUY = UserOperations.PREFIX + "dayTicket.buy";
    static final String RECORD_LIST = UserOperations.PREFIX + "dayTicket.recordList";
    static final String ACTIVE = UserOperations.PREFIX + "dayTicket.active";
    static final String REFUND = UserOperations.PREFIX + "dayTicket.refund";
    static final String CLEAR = UserOperations.PREFIX + "dayTicket.clear";
    static final String DETAIL = UserOperations.PREFIX + "dayTicket.detail";
    static final String GET_LIST = UserOperations.PREFIX + "dayTicket.getList";
    static final String CONFIG_DETAIL = UserOperations.PREFIX + "dayTicket.getConfigDetail";
    static final String ACTIVE_TICKET = UserOperations.PREFIX + "dayTicket.getActiveTicket";
    static final String TICKET_TYPE = UserOperations.PREFIX + "dayTicket.getTicketType";
    static final String REFRESH_QR_CODE = UserOperations.PREFIX + "dayTicket.refreshQrCode";
    static final String SPECIAL_INFO = UserOperations.PREFIX + "specialTicket.getTicketInfo";

    static final String SUSPENDING = "SUSPENDING";
    static final String ACTIVED = "ACTIVED";
    static final String EXPIRED = "EXPIRED";
    static final String REFUNDED = "REFUNDED";

    /** The ticket is not in a state that allows what was asked. */
    static final String WRONG_STATE = "3520";
    /** A ticket of the same kind is already in use. */
    static final String ALREADY_ACTIVE = "3521";
    /** getTicketType: a ticket is in use, so the ride code is the day ticket's (refreshQrCode). */
    static final String IN_USE = "8001";
    /** getTicketType: the user has no usable day ticket. */
    static final String NO_TICKET = "8002";
    /** refreshQrCode: the day ticket ran out. */
    static final String TICKET_EXPIRED = "3524";

    static final long HOUR = 3600_000L;

    private DayTicketOperations() {
    }

    static void register(MetroServer server) {
        server.register(BUY, DayTicketOperations::buy);
        server.register(RECORD_LIST, DayTicketOperations::recordList);
        server.register(ACTIVE, DayTicketOperations::active);
        server.register(REFUND, DayTicketOperations::refund);
        server.register(CLEAR, DayTicketOperations::clear);
        server.register(DETAIL, DayTicketOperations::detail);
        server.register(GET_LIST, DayTicketOperations::getList);
        server.register(CONFIG_DETAIL, DayTicketOperations::configDetail);
        server.register(ACTIVE_TICKET, DayTicketOperations::activeTicket);
        server.register(TICKET_TYPE, DayTicketOperations::ticketType);
        server.register(REFRESH_QR_CODE, DayTicketOperations::refreshQrCode);
        server.register(SPECIAL_INFO, DayTicketOperations::specialInfo);
    }

    /**
     * buy: a pending trade for the ticket config asked for (configId), answered with the Alipay
     * order string naming the trade. The ticket exists once the payment is uploaded.
     */
    static JSONObject buy(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject config = find(state.getJSONArray("dayTicketConfigs"), "configId", request.getString("configId"));
        if (config == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no day ticket " + request.getString("configId"));
        }
        JSONObject trades = state.getJSONObject("trades");
        if (trades == null) {
            trades = new JSONObject();
            state.put("trades", trades);
        }
        String tradeNo = "T" + (100001 + trades.size());
        JSONObject trade = new JSONObject();
        trade.put("userId", user.getString("userId"));
        trade.put("orderType", "SPE_TIC_BUY_" + config.getString("code"));
        trade.put("amount", config.getString("amount"));
        trade.put("orderTitle", config.getString("name"));
        trade.put("configId", config.getString("configId"));
        trade.put("paid", false);
        trades.put(tradeNo, trade);
        JSONObject bizContent = new JSONObject(true);
        bizContent.put("out_trade_no", tradeNo);
        bizContent.put("total_amount", config.getString("amount"));
        bizContent.put("subject", config.getString("name"));
        JSONObject alipay = state.getJSONObject("alipayAuth");
        JSONObject answer = MetroServer.success();
        answer.put("orderStr", "app_id=" + (alipay == null ? "" : alipay.getString("appId")) + "&biz_content="
                + bizContent.toJSONString() + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0");
        return answer;
    }

    /** Adds the ticket a paid day-ticket trade bought, not yet activated. */
    static void issue(JSONObject state, JSONObject trade, String tradeNo) {
        JSONObject config = find(state.getJSONArray("dayTicketConfigs"), "configId", trade.getString("configId"));
        JSONArray tickets = tickets(state);
        JSONObject ticket = new JSONObject();
        ticket.put("recordId", "DT" + tradeNo);
        ticket.put("userId", trade.getString("userId"));
        ticket.put("code", config.getString("code"));
        ticket.put("cardType", config.getString("code"));
        ticket.put("cardName", config.getString("name"));
        ticket.put("ticketState", SUSPENDING);
        ticket.put("amount", config.getString("amount"));
        ticket.put("imgUrl", config.getString("imgUrl"));
        ticket.put("createTime", String.valueOf(System.currentTimeMillis()));
        tickets.add(ticket);
    }

    /**
     * recordList: the user's tickets of the code asked for (all codes without one). effective lists
     * those not yet activated (suspending) and those in use (acticed); otherwise the expired and
     * refunded ones, ten a page (pageNum from 1). An activated ticket past its validity counts as
     * expired.
     */
    static JSONObject recordList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String code = request.getString("code");
        boolean effective = request.getBooleanValue("effective");
        int pageNum = Math.max(1, request.getIntValue("pageNum"));
        JSONArray suspending = new JSONArray();
        JSONArray acticed = new JSONArray();
        JSONArray expired = new JSONArray();
        JSONArray refund = new JSONArray();
        JSONArray tickets = tickets(state);
        for (int i = tickets.size() - 1; i >= 0; i--) {
            JSONObject ticket = tickets.getJSONObject(i);
            if (!user.getString("userId").equals(ticket.getString("userId"))
                    || (code != null && !code.isEmpty() && !code.equals(ticket.getString("code")))) {
                continue;
            }
            expireIfDue(ticket);
            String ticketState = ticket.getString("ticketState");
            if (SUSPENDING.equals(ticketState)) {
                suspending.add(ticket);
            } else if (ACTIVED.equals(ticketState)) {
                acticed.add(ticket);
            } else if (EXPIRED.equals(ticketState)) {
                expired.add(ticket);
            } else if (REFUNDED.equals(ticketState)) {
                refund.add(ticket);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("status", true);
        if (effective) {
            JSONArray data = new JSONArray();
            data.addAll(suspending);
            data.addAll(acticed);
            answer.put("data", data);
            answer.put("suspending", suspending);
            answer.put("acticed", acticed);
        } else {
            answer.put("expired", page(expired, pageNum));
            answer.put("refund", page(refund, pageNum));
        }
        return answer;
    }

    /**
     * active: a ticket not yet activated starts its validity now, 24 hours for a one-day ticket and
     * 72 for a three-day one, and gets the account token its ride code carries. Another ticket of the
     * same kind in use is answered ALREADY_ACTIVE.
     */
    static JSONObject active(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject ticket = userTicket(state, user, request.getString("recordId"));
        if (ticket == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no day ticket " + request.getString("recordId"));
        }
        if (!SUSPENDING.equals(ticket.getString("ticketState"))) {
            return MetroServer.failure(WRONG_STATE, "日票不可激活");
        }
        JSONArray tickets = tickets(state);
        for (int i = 0; i < tickets.size(); i++) {
            JSONObject other = tickets.getJSONObject(i);
            expireIfDue(other);
            if (other != ticket && user.getString("userId").equals(other.getString("userId"))
                    && ticket.getString("code").equals(other.getString("code")) && ACTIVED.equals(other.getString("ticketState"))) {
                return MetroServer.failure(ALREADY_ACTIVE, "已有使用中的同类日票");
            }
        }
        long now = System.currentTimeMillis();
        ticket.put("ticketState", ACTIVED);
        ticket.put("validityTimeStart", String.valueOf(now));
        ticket.put("validityTimeEnd", String.valueOf(now + ("01".equals(ticket.getString("code")) ? 24 : 72) * HOUR));
        ticket.put("updateTime", String.valueOf(now));
        ticket.put("accountToken", TicketOperations.hex(ticket.getString("recordId") + ":" + user.getString("userId"))
                .substring(0, 20).toUpperCase());
        JSONObject answer = MetroServer.success();
        answer.put("accountToken", ticket.getString("accountToken"));
        answer.put("data", "激活成功");
        return answer;
    }

    /** refund: only a ticket not yet activated is refunded. */
    static JSONObject refund(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject ticket = userTicket(state, user, request.getString("recordId"));
        if (ticket == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no day ticket " + request.getString("recordId"));
        }
        if (!SUSPENDING.equals(ticket.getString("ticketState"))) {
            return MetroServer.failure(WRONG_STATE, "日票不可退");
        }
        ticket.put("ticketState", REFUNDED);
        ticket.put("updateTime", String.valueOf(System.currentTimeMillis()));
        JSONObject answer = MetroServer.success();
        answer.put("data", new JSONObject());
        return answer;
    }

    /** clear: an expired or refunded ticket is deleted (data true); any other stays (data false). */
    static JSONObject clear(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject ticket = userTicket(state, user, request.getString("recordId"));
        if (ticket == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no day ticket " + request.getString("recordId"));
        }
        expireIfDue(ticket);
        String ticketState = ticket.getString("ticketState");
        boolean deleted = EXPIRED.equals(ticketState) || REFUNDED.equals(ticketState);
        if (deleted) {
            tickets(state).remove(ticket);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", deleted);
        return answer;
    }

    /**
     * detail: one of the user's tickets, its price (decipt) and total in fen, and the use texts of
     * the one-day and three-day tickets on sale.
     */
    static JSONObject detail(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject ticket = userTicket(state, user, request.getString("recordId"));
        if (ticket == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no day ticket " + request.getString("recordId"));
        }
        expireIfDue(ticket);
        JSONObject data = new JSONObject();
        data.put("accountToken", ticket.getString("accountToken"));
        data.put("name", ticket.getString("cardName"));
        String fen = new BigDecimal(ticket.getString("amount")).movePointRight(2).setScale(0).toPlainString();
        data.put("decipt", fen);
        data.put("totalAmount", Double.parseDouble(fen));
        data.put("imgUrl", ticket.getString("imgUrl"));
        data.put("travelNum", 0);
        data.put("validityTimeStart", ticket.getLongValue("validityTimeStart"));
        data.put("validityTimeEnd", ticket.getLongValue("validityTimeEnd"));
        data.put("ticketState", ticket.getString("ticketState"));
        data.put("createTime", ticket.getLongValue("createTime"));
        data.put("refundTime", REFUNDED.equals(ticket.getString("ticketState")) ? ticket.getLongValue("updateTime") : 0L);
        data.put("flows", new JSONArray());
        JSONObject oneDay = find(state.getJSONArray("dayTicketConfigs"), "code", "01");
        JSONObject threeDay = find(state.getJSONArray("dayTicketConfigs"), "code", "03");
        data.put("oneDayDesc", oneDay == null ? null : oneDay.getString("depict"));
        data.put("threeDayDesc", threeDay == null ? null : threeDay.getString("depict"));
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /**
     * getList: the day tickets on sale, one entry per config: amountsConfigId (the configId a buy
     * names), name, code, logoUrl, depict (the price in fen) and remark1 (the price as shown).
     */
    static JSONObject getList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray configs = state.getJSONArray("dayTicketConfigs");
        JSONArray list = new JSONArray();
        for (int i = 0; configs != null && i < configs.size(); i++) {
            list.add(saleEntry(configs.getJSONObject(i)));
        }
        JSONObject answer = MetroServer.success();
        answer.put("list", list);
        return answer;
    }

    /**
     * getConfigDetail: the day ticket on sale of the code asked for (detail, as in getList), the
     * use texts of the one-day and three-day tickets, and its card face pictures (pics, picList).
     */
    static JSONObject configDetail(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray configs = state.getJSONArray("dayTicketConfigs");
        JSONObject config = find(configs, "code", request.getString("code"));
        if (config == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no day ticket " + request.getString("code"));
        }
        JSONObject oneDay = find(configs, "code", "01");
        JSONObject threeDay = find(configs, "code", "03");
        JSONObject pic = new JSONObject();
        pic.put("url", config.getString("imgUrl"));
        pic.put("isClick", false);
        JSONArray pics = new JSONArray();
        pics.add(pic);
        JSONArray picList = new JSONArray();
        picList.add(config.getString("imgUrl"));
        JSONObject answer = MetroServer.success();
        answer.put("detail", saleEntry(config));
        answer.put("oneDayDesc", oneDay == null ? null : oneDay.getString("depict"));
        answer.put("threeDayDesc", threeDay == null ? null : threeDay.getString("depict"));
        answer.put("pics", pics);
        answer.put("picList", picList);
        return answer;
    }

    /**
     * getActiveTicket: the user's day tickets in use, as the pay channels the ride code can charge
     * (ticketType the code, accountToken the ticket's, entrance texts for the ride tab).
     */
    static JSONObject activeTicket(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray list = new JSONArray();
        for (JSONObject ticket : userTickets(state, user, ACTIVED)) {
            JSONObject channel = new JSONObject();
            channel.put("id", ticket.getString("recordId"));
            channel.put("name", ticket.getString("cardName"));
            channel.put("logo", ticket.getString("imgUrl"));
            channel.put("accountToken", ticket.getString("accountToken"));
            channel.put("ticketType", ticket.getString("code"));
            channel.put("entranceLogo", ticket.getString("imgUrl"));
            channel.put("entranceName", ticket.getString("cardName"));
            channel.put("entranceDesc", "有效期至 " + WalletOperations.time(ticket.getLongValue("validityTimeEnd")));
            channel.put("entranceStatus", true);
            channel.put("openStatus", "OPEN");
            list.add(channel);
        }
        JSONObject answer = MetroServer.success();
        answer.put("list", list);
        return answer;
    }

    /**
     * getTicketType: which day ticket the ride code uses. A ticket in use answers IN_USE (the app
     * then asks refreshQrCode for its code); otherwise the oldest ticket not yet activated is
     * answered (data), for the app to offer activating it; none answers NO_TICKET.
     */
    static JSONObject ticketType(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (!userTickets(state, user, ACTIVED).isEmpty()) {
            return MetroServer.failure(IN_USE, "日票使用中");
        }
        List<JSONObject> suspending = userTickets(state, user, SUSPENDING);
        if (suspending.isEmpty()) {
            return MetroServer.failure(NO_TICKET, "暂无可用日票");
        }
        JSONObject ticket = suspending.get(0);
        JSONObject record = new JSONObject();
        for (String key : new String[]{"cardName", "cardType", "ticketState", "recordId", "accountToken", "code",
                "imgUrl", "validityTimeEnd", "createTime", "updateTime"}) {
            record.put(key, ticket.getString(key));
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", record);
        return answer;
    }

    /**
     * refreshQrCode: the ride code of the day ticket in use: the ticket's account token, its
     * activation time and hours of validity, every code field filled (the app passes them on as
     * given), derived like the account's code (see TicketOperations.codeData). A ticket run out
     * answers TICKET_EXPIRED.
     */
    static JSONObject refreshQrCode(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        List<JSONObject> inUse = userTickets(state, user, ACTIVED);
        if (inUse.isEmpty()) {
            return MetroServer.failure(TICKET_EXPIRED, "日票已过期");
        }
        JSONObject ticket = inUse.get(0);
        JSONObject data = TicketOperations.codeData(ticket.getString("recordId") + ":" + user.getString("userId"),
                user.getString("mobile"), user.getString("userId"), ticket.getString("cardType"));
        data.remove("errCode");
        data.remove("errMsg");
        data.put("accountToken", ticket.getString("accountToken"));
        data.put("activeTime", String.format("%08X", ticket.getLongValue("validityTimeStart") / 1000 + 8 * 3600));
        data.put("vaildHours", String.format("%04X", (ticket.getLongValue("validityTimeEnd") - ticket.getLongValue("validityTimeStart")) / HOUR));
        // Valid on every line and station, with no child ticket type or extension.
        data.put("cardChildType", "00");
        data.put("stationCode1", "00000000");
        data.put("stationCode2", "00000000");
        data.put("rangeMark", "00");
        data.put("extendMac", "00000000");
        data.put("remark", request.getString("pubmsCode"));
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /**
     * specialTicket.getTicketInfo: the card package counts: the user's usable (not yet activated
     * or in use) one-day and three-day tickets and open family tickets; limit 2 once the family
     * tickets reach their limit, else 1; with needFamilyTicket the family tickets themselves.
     */
    static JSONObject specialInfo(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        int oneDay = 0;
        int threeDay = 0;
        for (String ticketState : new String[]{SUSPENDING, ACTIVED}) {
            for (JSONObject ticket : userTickets(state, user, ticketState)) {
                if ("01".equals(ticket.getString("code"))) {
                    oneDay++;
                } else if ("03".equals(ticket.getString("code"))) {
                    threeDay++;
                }
            }
        }
        JSONObject family = FamilyTicketOperations.account(state, user);
        JSONArray familyTickets = family.getJSONArray("tickets");
        int open = 0;
        for (int i = 0; i < familyTickets.size(); i++) {
            if (FamilyTicketOperations.OPEN.equals(familyTickets.getJSONObject(i).getString("qrCodeState"))) {
                open++;
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("daily_ticket", oneDay);
        answer.put("trible_daily_ticket", threeDay);
        answer.put("familyTicketCount", open);
        answer.put("limit", familyTickets.size() >= family.getIntValue("limit") ? 2 : 1);
        if (request.getBooleanValue("needFamilyTicket")) {
            answer.put("familyTicketList", familyTickets);
        }
        return answer;
    }

    /** The user's tickets in the state given, oldest first; tickets in use past their end expire. */
    private static List<JSONObject> userTickets(JSONObject state, JSONObject user, String ticketState) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray tickets = tickets(state);
        for (int i = 0; i < tickets.size(); i++) {
            JSONObject ticket = tickets.getJSONObject(i);
            expireIfDue(ticket);
            if (user.getString("userId").equals(ticket.getString("userId")) && ticketState.equals(ticket.getString("ticketState"))) {
                list.add(ticket);
            }
        }
        return list;
    }

    private static JSONObject saleEntry(JSONObject config) {
        JSONObject entry = new JSONObject();
        entry.put("amountsConfigId", config.getString("configId"));
        entry.put("name", config.getString("name"));
        entry.put("code", config.getString("code"));
        entry.put("logoUrl", config.getString("imgUrl"));
        entry.put("depict", new BigDecimal(config.getString("amount")).movePointRight(2).setScale(0).toPlainString());
        entry.put("remark1", config.getString("amount") + "元");
        return entry;
    }

    private static void expireIfDue(JSONObject ticket) {
        if (ACTIVED.equals(ticket.getString("ticketState"))
                && ticket.getLongValue("validityTimeEnd") <= System.currentTimeMillis()) {
            ticket.put("ticketState", EXPIRED);
        }
    }

    private static JSONArray page(JSONArray list, int pageNum) {
        JSONArray page = new JSONArray();
        for (int i = (pageNum - 1) * 10; i < list.size() && i < pageNum * 10; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static JSONObject userTicket(JSONObject state, JSONObject user, String recordId) {
        JSONObject ticket = find(tickets(state), "recordId", recordId);
        return ticket != null && user.getString("userId").equals(ticket.getString("userId")) ? ticket : null;
    }

    private static JSONArray tickets(JSONObject state) {
        JSONArray tickets = state.getJSONArray("dayTickets");
        if (tickets == null) {
            tickets = new JSONArray();
            state.put("dayTickets", tickets);
        }
        return tickets;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (int i = 0; value != null && list != null && i < list.size(); i++) {
            if (value.equals(list.getJSONObject(i).getString(key))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }
}
