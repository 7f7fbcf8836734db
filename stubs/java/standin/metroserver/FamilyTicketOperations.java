/*
 * Family-ticket operations of the metro server stand-in (see MetroServer): the family tickets of
 * the user's Metro Pay account (extra ride codes, numbered from 1, that family members ride on and
 * the account pays for): signing the charging notice, opening, closing, naming them and their ride
 * codes; and the bills of the rides that family members took on the user's account.
 *
 * State used: "users" and "session" (see UserOperations); "familyTickets" (userId to limit, the
 * most family tickets the account may hold, and tickets: qrCodeIndex, qrCodeState OPEN / CLOSE,
 * nickname, activeTime in ms); "familyOrders" (userId to the user's family-ticket bills, newest
 * first: assetsFlowId, orderType, orderTitle, payAmount, payDate in ms, tradeState, orderDet).
 * What the server learns: tickets opened, closed and renamed.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.TimeZone;

final class FamilyTicketOperations {

    static final String ORDER_LIST = UserOperations.PREFIX + "familyTicket.orderList";
    static final String GET_STATUS = UserOperations.PREFIX + "familyTicket.getStatus";
    static final String TICKET_INFO = UserOperations.PREFIX + "familyTicket.getTicketInfo";
    static final String SIGN = UserOperations.PREFIX + "familyTicket.sign";
    static final String OPEN_TICKET = UserOperations.PREFIX + "familyTicket.open";
    static final String CLOSE_TICKET = UserOperations.PREFIX + "familyTicket.close";
    static final String CHANGE_NICKNAME = UserOperations.PREFIX + "familyTicket.changeNickname";
    static final String QR_CODE = UserOperations.PREFIX + "familyTicket.qrCode";

    static final String OPEN = "OPEN";
    static final String CLOSE = "CLOSE";

    /** The family ticket is not open (ride code, closing, renaming) or already open (opening). */
    static final String WRONG_STATE = "5005";
    /** The index is past the account's limit of family tickets. */
    static final String OVER_LIMIT = "5006";

    /** The limit of an account the state holds no family tickets for. */
    static final int DEFAULT_LIMIT = 3;

    static final int PAGE = 10;

    private FamilyTicketOperations() {
    }

    static void register(MetroServer server) {
        server.register(ORDER_LIST, FamilyTicketOperations::orderList);
        server.register(GET_STATUS, FamilyTicketOperations::getStatus);
        server.register(TICKET_INFO, FamilyTicketOperations::ticketInfo);
        server.register(SIGN, FamilyTicketOperations::sign);
        server.register(OPEN_TICKET, FamilyTicketOperations::open);
        server.register(CLOSE_TICKET, FamilyTicketOperations::close);
        server.register(CHANGE_NICKNAME, FamilyTicketOperations::changeNickname);
        server.register(QR_CODE, FamilyTicketOperations::qrCode);
    }

    /** getStatus: state, whether a family ticket is open; lvBoState, whether the account ever had one. */
    static JSONObject getStatus(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray tickets = account(state, user).getJSONArray("tickets");
        boolean open = false;
        for (int i = 0; i < tickets.size(); i++) {
            open |= OPEN.equals(tickets.getJSONObject(i).getString("qrCodeState"));
        }
        JSONObject answer = MetroServer.success();
        answer.put("state", open);
        answer.put("lvBoState", !tickets.isEmpty());
        return answer;
    }

    /** getTicketInfo: the account's family tickets, how many it holds and its limit. */
    static JSONObject ticketInfo(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject account = account(state, user);
        JSONObject answer = MetroServer.success();
        answer.put("limit", account.getIntValue("limit"));
        answer.put("familyTicketCount", account.getJSONArray("tickets").size());
        answer.put("familyTicketList", account.getJSONArray("tickets"));
        return answer;
    }

    /**
     * sign: the charging notice the user signs before the family ticket qrCodeIndex opens (the
     * next new index, or a closed ticket's): who charges what for the rides on it.
     */
    static JSONObject sign(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        int index = request.getIntValue("qrCodeIndex");
        JSONObject refused = checkOpenable(state, user, index);
        if (refused != null) {
            return refused;
        }
        JSONObject ticket = ticket(account(state, user), index);
        JSONObject notify = new JSONObject();
        notify.put("qrCodeState", ticket == null ? "INACTIVE" : ticket.getString("qrCodeState"));
        notify.put("isLastHome", false);
        notify.put("qrCodeIndex", index);
        notify.put("title", "亲情卡扣款协议");
        notify.put("desc", "亲情卡" + index + "乘车产生的费用由您的乘车码账户（" + user.getString("mobile") + "）支付");
        notify.put("merchant", "上海地铁");
        notify.put("notify", "开通后，使用亲情卡" + index + "乘车的每笔车费将从您的账户扣除，可随时关闭。");
        JSONObject answer = MetroServer.success();
        answer.put("data", notify);
        return answer;
    }

    /** open: the family ticket qrCodeIndex opens now (added when new). */
    static JSONObject open(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        int index = request.getIntValue("qrCodeIndex");
        JSONObject refused = checkOpenable(state, user, index);
        if (refused != null) {
            return refused;
        }
        JSONObject account = account(state, user);
        JSONObject ticket = ticket(account, index);
        if (ticket == null) {
            ticket = new JSONObject();
            ticket.put("qrCodeIndex", index);
            ticket.put("nickname", "");
            account.getJSONArray("tickets").add(ticket);
        }
        ticket.put("qrCodeState", OPEN);
        ticket.put("activeTime", System.currentTimeMillis());
        JSONObject answer = MetroServer.success();
        answer.put("data", ticket);
        return answer;
    }

    /** close: an open family ticket closes; its ride code stops. */
    static JSONObject close(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject ticket = openTicket(state, user, request.getIntValue("qrCodeIndex"));
        if (ticket == null) {
            return MetroServer.failure(WRONG_STATE, "亲情卡未开通");
        }
        ticket.put("qrCodeState", CLOSE);
        JSONObject answer = MetroServer.success();
        answer.put("data", ticket);
        return answer;
    }

    /** changeNickname: an open family ticket gets the (not blank) nickname. */
    static JSONObject changeNickname(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String nickname = request.getString("nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "the nickname is empty");
        }
        JSONObject ticket = openTicket(state, user, request.getIntValue("qrCodeIndex"));
        if (ticket == null) {
            return MetroServer.failure(WRONG_STATE, "亲情卡未开通");
        }
        ticket.put("nickname", nickname.trim());
        JSONObject answer = MetroServer.success();
        answer.put("data", ticket.getString("nickname"));
        return answer;
    }

    /**
     * qrCode: the ride code of an open family ticket, its account data derived from the account
     * and the index (see TicketOperations.codeData) and charged like the account's own code.
     */
    static JSONObject qrCode(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (!"1".equals(user.getString("isOpenMetropay"))) {
            return MetroServer.failure(TicketOperations.NOT_OPENED, "乘车码未开通");
        }
        int index = request.getIntValue("qrCodeIndex");
        if (openTicket(state, user, index) == null) {
            return MetroServer.failure(WRONG_STATE, "亲情卡未开通");
        }
        JSONObject data = TicketOperations.codeData(user.getString("userId") + ":" + user.getString("mobile") + ":" + index,
                user.getString("mobile"), user.getString("userId"),
                "metropay".equals(user.getString("metropayType")) ? "01" : "02");
        data.remove("errCode");
        data.remove("errMsg");
        data.put("remark", request.getString("pubmsCode"));
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /** Why the family ticket index cannot open now, or null: Metro Pay, the limit, already open. */
    private static JSONObject checkOpenable(JSONObject state, JSONObject user, int index) {
        if (!"1".equals(user.getString("isOpenMetropay"))) {
            return MetroServer.failure(TicketOperations.NOT_OPENED, "乘车码未开通");
        }
        JSONObject account = account(state, user);
        if (index < 1 || index > account.getIntValue("limit")) {
            return MetroServer.failure(OVER_LIMIT, "亲情卡数量已达上限");
        }
        JSONObject ticket = ticket(account, index);
        if (ticket != null && OPEN.equals(ticket.getString("qrCodeState"))) {
            return MetroServer.failure(WRONG_STATE, "亲情卡已开通");
        }
        return null;
    }

    /** The user's family tickets and limit, an empty account with the default limit if none. */
    static JSONObject account(JSONObject state, JSONObject user) {
        JSONObject all = state.getJSONObject("familyTickets");
        if (all == null) {
            all = new JSONObject();
            state.put("familyTickets", all);
        }
        JSONObject account = all.getJSONObject(user.getString("userId"));
        if (account == null) {
            account = new JSONObject();
            account.put("limit", DEFAULT_LIMIT);
            account.put("tickets", new JSONArray());
            all.put(user.getString("userId"), account);
        }
        return account;
    }

    private static JSONObject ticket(JSONObject account, int index) {
        JSONArray tickets = account.getJSONArray("tickets");
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.getJSONObject(i).getIntValue("qrCodeIndex") == index) {
                return tickets.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject openTicket(JSONObject state, JSONObject user, int index) {
        JSONObject ticket = ticket(account(state, user), index);
        return ticket != null && OPEN.equals(ticket.getString("qrCodeState")) ? ticket : null;
    }

    /**
     * orderList: the user's family-ticket bills, PAGE a page after lastAssetsFlowId, each with the
     * month it belongs to (time "yyyy-MM" and month) for the list's month headers.
     */
    static JSONObject orderList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String last = request.getString("lastAssetsFlowId");
        JSONObject orders = state.getJSONObject("familyOrders");
        JSONArray all = orders == null ? null : orders.getJSONArray(user.getString("userId"));
        JSONArray data = new JSONArray();
        boolean started = last == null || last.isEmpty();
        for (int i = 0; all != null && i < all.size() && data.size() < PAGE; i++) {
            JSONObject order = all.getJSONObject(i);
            if (!started) {
                started = order.getString("assetsFlowId").equals(last);
                continue;
            }
            JSONObject row = order.clone();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            calendar.setTimeInMillis(Long.parseLong(order.getString("payDate")));
            int month = calendar.get(Calendar.MONTH) + 1;
            row.put("time", calendar.get(Calendar.YEAR) + "-" + (month < 10 ? "0" : "") + month);
            row.put("month", month);
            data.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }
}
