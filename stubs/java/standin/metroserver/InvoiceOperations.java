/*
 * E-invoice operations of the metro server stand-in (see MetroServer): the rides and day
 * tickets that can still be invoiced, picking them all, applying for one e-invoice, the applications
 * with their invoices and the orders each covers, and sending an invoice by email; the paper
 * invoices of activated day tickets (dayTicketInvoice: the tickets that can be claimed, claiming,
 * the claims and confirming a claim received); the invoice titles to pick from; linking the Alipay
 * account invoices go to.
 *
 * State used: "users" and "session" (see UserOperations); the user's rides are the TICK_CHAR
 * entries of "assetsFlows" (see WalletOperations), the day tickets those of "dayTickets" not
 * refunded (see DayTicketOperations). What the server learns: "invoicedOrders" (ids of the rides'
 * flows and of the day tickets already on an invoice), "invoiceApplies" (applyId, userId, the
 * application's fields, orderIds, the invoice issued for it), "sentEmails", "dayTicketInvoices"
 * (the paper invoice claims: invoiceId, userId, invoiceName, status 0 claimed / 1 received,
 * createTime, modifyTime, metropayType, detail), "invoiceAlipayUids" (userId to the linked Alipay
 * user id). Seeded: "invoiceTitles" (registerName, registerNo, registerAddress, telephone,
 * bankName, bankAccount), "alipayAuthCodes" (the auth codes Alipay's authorisation gives, to the
 * Alipay user id each stands for), "homeMerchant" (its merchantName, the metro operator, issues the
 * invoices; see InterconnectOperations).
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class InvoiceOperations {

    static final String ORDER_LIST = UserOperations.PREFIX + "invoice.queryOrderList";
    static final String DAY_ORDER_LIST = UserOperations.PREFIX + "dayTicInvoice.queryOrderList";
    static final String SELECT_ALL = UserOperations.PREFIX + "invoice.selectTicketResult";
    static final String APPLY = UserOperations.PREFIX + "invoice.applyInvoice";
    static final String APPLY_LIST = UserOperations.PREFIX + "invoice.queryInvoiceApplyList";
    static final String INVOICES_OF_APPLY = UserOperations.PREFIX + "invoice.queryInvoiceByApplyId";
    static final String RIDES_OF_INVOICE = UserOperations.PREFIX + "invoice.queryTravelFlowListByInvoiceId";
    static final String DAY_TICKETS_OF_INVOICE = UserOperations.PREFIX + "dayTicInvoice.queryTicListByInvoiceId";
    static final String SEND_EMAIL = UserOperations.PREFIX + "invoice.invoiceSendEmail";
    static final String DAY_ACTIVES = UserOperations.PREFIX + "dayTicketInvoice.getActiveDayTicketList";
    static final String DAY_APPLY = UserOperations.PREFIX + "dayTicketInvoice.applyForInvoice";
    static final String DAY_INVOICES = UserOperations.PREFIX + "dayTicketInvoice.getInvoiceList";
    static final String DAY_RECEIVE = UserOperations.PREFIX + "dayTicketInvoice.checkForInvoice";
    static final String TITLE_LIST = UserOperations.PREFIX + "invoice.queryInvoiceTitleList";
    static final String TITLE_DETAIL = UserOperations.PREFIX + "invoice.queryInvoiceTitleDetail";
    static final String ALIPAY_AUTH = UserOperations.PREFIX + "connect.invoice.alipayAuth";
    static final String CANCEL_AUTH = UserOperations.PREFIX + "invoice.cancelAuthorize";

    /** The application lacks a field, holds no order, or its total does not add up. */
    static final String BAD_APPLY = "3701";
    /** An order is not the user's or is already on an invoice. */
    static final String NOT_INVOICEABLE = "3702";
    /** The paper invoice claim was already received. */
    static final String ALREADY_RECEIVED = "3703";
    /** The Alipay auth code stands for no Alipay user. */
    static final String BAD_AUTH_CODE = "3704";
    /** No Alipay account is linked. */
    static final String NOT_LINKED = "3705";

    private InvoiceOperations() {
    }

    static void register(MetroServer server) {
        server.register(ORDER_LIST, InvoiceOperations::orderList);
        server.register(DAY_ORDER_LIST, InvoiceOperations::dayOrderList);
        server.register(SELECT_ALL, InvoiceOperations::selectAll);
        server.register(APPLY, InvoiceOperations::apply);
        server.register(APPLY_LIST, InvoiceOperations::applyList);
        server.register(INVOICES_OF_APPLY, InvoiceOperations::invoicesOfApply);
        server.register(RIDES_OF_INVOICE, InvoiceOperations::ordersOfInvoice);
        server.register(DAY_TICKETS_OF_INVOICE, InvoiceOperations::ordersOfInvoice);
        server.register(SEND_EMAIL, InvoiceOperations::sendEmail);
        server.register(DAY_ACTIVES, InvoiceOperations::dayActives);
        server.register(DAY_APPLY, InvoiceOperations::dayApply);
        server.register(DAY_INVOICES, InvoiceOperations::dayInvoices);
        server.register(DAY_RECEIVE, InvoiceOperations::dayReceive);
        server.register(TITLE_LIST, InvoiceOperations::titleList);
        server.register(TITLE_DETAIL, InvoiceOperations::titleDetail);
        server.register(ALIPAY_AUTH, InvoiceOperations::alipayAuth);
        server.register(CANCEL_AUTH, InvoiceOperations::cancelAuth);
    }

    /** queryOrderList: the rides not yet invoiced, newest first, a page after lastFlowId. */
    static JSONObject orderList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        return orders(page(rides(state, user, true), request.getString("lastFlowId"), request.getIntValue("pageSize")));
    }

    /** dayTicInvoice.queryOrderList: the day tickets not yet invoiced, newest first, a page after lastFlowId. */
    static JSONObject dayOrderList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        return orders(page(dayTickets(state, user, true), request.getString("lastFlowId"), request.getIntValue("pageSize")));
    }

    /**
     * selectTicketResult: every ride not yet invoiced, all picked (selected) or none, with the
     * count and the total of those picked.
     */
    static JSONObject selectAll(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        boolean selected = request.getBooleanValue("selected");
        List<JSONObject> rides = rides(state, user, true);
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject ride : rides) {
            ride.put("isSelected", selected);
            if (selected) {
                total = total.add(new BigDecimal(ride.getString("tickAmt")));
            }
        }
        JSONObject answer = orders(rides);
        answer.put("totalAmount", total.doubleValue());
        answer.put("tranSum", String.valueOf(selected ? rides.size() : 0));
        return answer;
    }

    /**
     * applyInvoice: one e-invoice for the orders listed, rides or day tickets, each the user's and
     * not yet invoiced, for a named payer with an email, and a totalAmount equal to their sum. The
     * invoice is issued at once; its orders can no longer be invoiced.
     */
    static JSONObject apply(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject body = request.getJSONObject("_requestBody");
        if (body == null || isEmpty(body.getString("payerRegisterName")) || isEmpty(body.getString("email"))) {
            return MetroServer.failure(BAD_APPLY, "请填写发票抬头和邮箱");
        }
        JSONArray wanted = body.getJSONArray("invoiceOrderModelList");
        if (wanted == null || wanted.isEmpty()) {
            return MetroServer.failure(BAD_APPLY, "请选择开票订单");
        }
        List<JSONObject> open = rides(state, user, true);
        open.addAll(dayTickets(state, user, true));
        BigDecimal total = BigDecimal.ZERO;
        List<String> orderIds = new ArrayList<>();
        boolean dayTickets = false;
        for (int i = 0; i < wanted.size(); i++) {
            JSONObject order = byId(open, wanted.getJSONObject(i).getString("flowId"));
            if (order == null || orderIds.contains(order.getString("flowId"))) {
                return MetroServer.failure(NOT_INVOICEABLE, "订单不可开票");
            }
            orderIds.add(order.getString("flowId"));
            dayTickets = order.getString("recordId") != null;
            total = total.add(new BigDecimal(dayTickets ? order.getString("amount") : order.getString("tickAmt")));
        }
        try {
            if (body.getString("totalAmount") == null || total.compareTo(new BigDecimal(body.getString("totalAmount"))) != 0) {
                return MetroServer.failure(BAD_APPLY, "开票金额不符");
            }
        } catch (NumberFormatException e) {
            return MetroServer.failure(BAD_APPLY, "开票金额不符");
        }
        JSONArray invoiced = learnedArray(state, "invoicedOrders");
        invoiced.addAll(orderIds);
        JSONArray applies = learnedArray(state, "invoiceApplies");
        String applyId = "A" + (100001 + applies.size());
        long now = System.currentTimeMillis();
        String orderType = dayTickets ? "dayTic" : "travel";
        JSONObject apply = new JSONObject();
        apply.put("applyId", applyId);
        apply.put("userId", user.getString("userId"));
        apply.put("invoiceStatusInfo", "已开票");
        apply.put("invoiceType", body.getString("invoiceType"));
        apply.put("payerregistername", body.getString("payerRegisterName"));
        apply.put("payerregisterno", body.getString("payerRegisterNo"));
        apply.put("orderType", orderType);
        apply.put("invoiceContent", body.getString("invoiceContent"));
        apply.put("isAuthorize", body.getString("isAuthorize"));
        apply.put("amount", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        apply.put("email", body.getString("email"));
        apply.put("mobile", body.getString("mobile"));
        apply.put("createTime", now);
        apply.put("modifyTime", time(now));
        apply.put("orderIds", orderIds);
        JSONObject invoice = new JSONObject();
        invoice.put("id", "I" + applyId.substring(1));
        invoice.put("travelFlowNumber", String.valueOf(orderIds.size()));
        // The metro operator issues the invoice: the server's own merchant.
        invoice.put("payeeRegisterName", state.getJSONObject("homeMerchant").getString("merchantName"));
        invoice.put("applyStatus", "0");
        invoice.put("orderType", orderType);
        invoice.put("downloadFile", "invoice/" + invoice.getString("id") + ".pdf");
        invoice.put("previewImageUrl", "invoice/" + invoice.getString("id") + ".png");
        apply.put("invoice", invoice);
        applies.add(apply);
        return MetroServer.success();
    }

    /** queryInvoiceApplyList: the user's applications, newest first, a page after lastApplyId. */
    static JSONObject applyList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String last = request.getString("lastApplyId");
        int pageSize = request.getIntValue("pageSize");
        JSONArray applies = learnedArray(state, "invoiceApplies");
        JSONArray list = new JSONArray();
        boolean started = isEmpty(last);
        for (int i = applies.size() - 1; i >= 0; i--) {
            JSONObject apply = applies.getJSONObject(i);
            if (!user.getString("userId").equals(apply.getString("userId"))) {
                continue;
            }
            if (!started) {
                started = apply.getString("applyId").equals(last);
                continue;
            }
            if (pageSize > 0 && list.size() == pageSize) {
                break;
            }
            JSONObject row = apply.clone();
            row.remove("invoice");
            row.remove("orderIds");
            row.remove("userId");
            list.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("applyList", list);
        return answer;
    }

    /** queryInvoiceByApplyId: the invoice issued for one of the user's applications. */
    static JSONObject invoicesOfApply(JSONObject request, JSONObject state) {
        JSONObject apply = userApply(state, request.getString("applyId"));
        if (apply == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no application " + request.getString("applyId"));
        }
        JSONArray list = new JSONArray();
        list.add(apply.getJSONObject("invoice"));
        JSONObject answer = MetroServer.success();
        answer.put("invoiceList", list);
        return answer;
    }

    /** queryTravelFlowListByInvoiceId / queryTicListByInvoiceId: the orders an invoice covers. */
    static JSONObject ordersOfInvoice(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String invoiceId = request.getString("invoiceId");
        JSONArray applies = learnedArray(state, "invoiceApplies");
        for (int i = 0; invoiceId != null && i < applies.size(); i++) {
            JSONObject apply = applies.getJSONObject(i);
            if (user.getString("userId").equals(apply.getString("userId"))
                    && invoiceId.equals(apply.getJSONObject("invoice").getString("id"))) {
                List<JSONObject> all = rides(state, user, false);
                all.addAll(dayTickets(state, user, false));
                List<JSONObject> covered = new ArrayList<>();
                JSONArray orderIds = apply.getJSONArray("orderIds");
                for (int j = 0; j < orderIds.size(); j++) {
                    JSONObject order = byId(all, orderIds.getString(j));
                    if (order != null) {
                        covered.add(order);
                    }
                }
                return orders(covered);
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no invoice " + invoiceId);
    }

    /** invoiceSendEmail: the invoice of one of the user's applications to an email address. */
    static JSONObject sendEmail(JSONObject request, JSONObject state) {
        JSONObject apply = userApply(state, request.getString("applyId"));
        if (apply == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no application " + request.getString("applyId"));
        }
        String email = request.getString("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return MetroServer.failure(BAD_APPLY, "邮箱格式不正确");
        }
        // Nothing is mailed in this stub; the request is only recorded in sentEmails, whereas the
        // real server sends the invoice to the address given.
        JSONObject sent = new JSONObject();
        sent.put("applyId", apply.getString("applyId"));
        sent.put("email", email);
        learnedArray(state, "sentEmails").add(sent);
        return MetroServer.success();
    }

    /** The user's rides as invoice orders, newest first; only those not invoiced when openOnly. */
    private static List<JSONObject> rides(JSONObject state, JSONObject user, boolean openOnly) {
        JSONArray flows = state.getJSONArray("assetsFlows");
        JSONArray invoiced = learnedArray(state, "invoicedOrders");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; flows != null && i < flows.size(); i++) {
            JSONObject flow = flows.getJSONObject(i);
            if (!user.getString("userId").equals(flow.getString("userId")) || !"TICK_CHAR".equals(flow.getString("orderType"))
                    || (openOnly && invoiced.contains(flow.getString("assetsFlowId")))) {
                continue;
            }
            JSONObject order = new JSONObject();
            order.put("flowId", flow.getString("assetsFlowId"));
            order.put("startStationName", flow.getString("inStationName"));
            order.put("endStationName", flow.getString("outStationName"));
            order.put("tickAmt", flow.getString("payAmount"));
            order.put("endTime", time(Long.parseLong(flow.getString("payDate"))));
            order.put("createTime", Long.parseLong(flow.getString("payDate")));
            list.add(order);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return list;
    }

    /**
     * dayTicketInvoice.getActiveDayTicketList: the user's activated day tickets (in use or expired)
     * not yet on an invoice, newest first, one ride each (num), as data.
     */
    static JSONObject dayActives(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", new JSONArray(new ArrayList<Object>(activatedTickets(state, user))));
        return answer;
    }

    /**
     * dayTicketInvoice.applyForInvoice: claims one paper invoice for the tickets of orderIdList
     * (their activeDayTicketIds joined by "," or "-"), each of which must be one of the tickets
     * getActiveDayTicketList gives. The claim's detail holds one entry per card type with the
     * number of tickets (num) and their total (amount).
     */
    static JSONObject dayApply(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String ids = request.getString("orderIdList");
        if (isEmpty(ids)) {
            return MetroServer.failure(BAD_APPLY, "no day ticket to invoice");
        }
        List<JSONObject> open = activatedTickets(state, user);
        List<JSONObject> chosen = new ArrayList<>();
        for (String id : ids.split("[,-]")) {
            JSONObject ticket = null;
            for (JSONObject candidate : open) {
                if (candidate.getString("activeDayTicketId").equals(id.trim())) {
                    ticket = candidate;
                }
            }
            if (ticket == null || chosen.contains(ticket)) {
                return MetroServer.failure(NOT_INVOICEABLE, "day ticket " + id + " cannot be invoiced");
            }
            chosen.add(ticket);
        }
        JSONArray detail = new JSONArray();
        for (JSONObject ticket : chosen) {
            JSONObject entry = null;
            for (int i = 0; i < detail.size(); i++) {
                if (detail.getJSONObject(i).getString("cardType").equals(ticket.getString("cardType"))) {
                    entry = detail.getJSONObject(i);
                }
            }
            if (entry == null) {
                entry = new JSONObject();
                entry.put("cardType", ticket.getString("cardType"));
                entry.put("num", 0);
                entry.put("amount", 0d);
                detail.add(entry);
            }
            entry.put("num", entry.getIntValue("num") + 1);
            entry.put("amount", new BigDecimal(String.valueOf(entry.getDoubleValue("amount")))
                    .add(new BigDecimal(String.valueOf(ticket.getDoubleValue("amount")))).doubleValue());
            learnedArray(state, "invoicedOrders").add(ticket.getString("activeDayTicketId"));
        }
        JSONArray claims = learnedArray(state, "dayTicketInvoices");
        long now = System.currentTimeMillis();
        JSONObject claim = new JSONObject();
        claim.put("invoiceId", "DI" + (100001 + claims.size()));
        claim.put("userId", user.getString("userId"));
        claim.put("invoiceName", "日票发票(" + chosen.size() + "张)");
        claim.put("status", 0);
        claim.put("createTime", now);
        claim.put("modifyTime", now);
        claim.put("metropayType", user.getString("metropayType"));
        claim.put("detail", detail.toJSONString());
        claims.add(claim);
        return MetroServer.success();
    }

    /** dayTicketInvoice.getInvoiceList: the user's paper invoice claims, newest first, as data. */
    static JSONObject dayInvoices(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray claims = learnedArray(state, "dayTicketInvoices");
        JSONArray data = new JSONArray();
        for (int i = claims.size() - 1; i >= 0; i--) {
            if (user.getString("userId").equals(claims.getJSONObject(i).getString("userId"))) {
                data.add(claims.getJSONObject(i));
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /**
     * dayTicketInvoice.checkForInvoice: marks the user's claim (invoices, its invoiceId) received;
     * a claim received before answers ALREADY_RECEIVED.
     */
    static JSONObject dayReceive(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String invoiceId = request.getString("invoices");
        JSONArray claims = learnedArray(state, "dayTicketInvoices");
        for (int i = 0; invoiceId != null && i < claims.size(); i++) {
            JSONObject claim = claims.getJSONObject(i);
            if (invoiceId.equals(claim.getString("invoiceId")) && user.getString("userId").equals(claim.getString("userId"))) {
                if (claim.getIntValue("status") == 1) {
                    return MetroServer.failure(ALREADY_RECEIVED, "发票已领取");
                }
                claim.put("status", 1);
                claim.put("modifyTime", System.currentTimeMillis());
                return MetroServer.success();
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no invoice claim " + invoiceId);
    }

    /** queryInvoiceTitleList: the invoice titles whose name holds the text asked for (title), in titleList. */
    static JSONObject titleList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String title = request.getString("title");
        if (isEmpty(title)) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "title is required");
        }
        JSONArray titles = state.getJSONArray("invoiceTitles");
        JSONArray titleList = new JSONArray();
        for (int i = 0; titles != null && i < titles.size(); i++) {
            String name = titles.getJSONObject(i).getString("registerName");
            if (name.toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT))) {
                titleList.add(name);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("titleList", titleList);
        return answer;
    }

    /** queryInvoiceTitleDetail: the registration details of the invoice title named id. */
    static JSONObject titleDetail(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String id = request.getString("id");
        JSONArray titles = state.getJSONArray("invoiceTitles");
        for (int i = 0; id != null && titles != null && i < titles.size(); i++) {
            if (id.equals(titles.getJSONObject(i).getString("registerName"))) {
                JSONObject answer = MetroServer.success();
                answer.putAll(titles.getJSONObject(i));
                return answer;
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no invoice title " + id);
    }

    /**
     * connect.invoice.alipayAuth: with an auth code, links the Alipay user it stands for
     * (alipayAuthCodes) to the user's invoices; without one, tells the linked Alipay user, if any.
     * The Alipay user id is answered in aliUid.
     */
    static JSONObject alipayAuth(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject linked = state.getJSONObject("invoiceAlipayUids");
        if (linked == null) {
            linked = new JSONObject();
            state.put("invoiceAlipayUids", linked);
        }
        String authCode = request.getString("authCode");
        if (!isEmpty(authCode)) {
            // This stub looks the code up only in the seeded alipayAuthCodes and never contacts
            // Alipay, whereas a real server has to exchange the auth code with Alipay to learn the
            // user id.
            JSONObject codes = state.getJSONObject("alipayAuthCodes");
            String aliUid = codes == null ? null : codes.getString(authCode);
            if (aliUid == null) {
                return MetroServer.failure(BAD_AUTH_CODE, "支付宝授权失败");
            }
            linked.put(user.getString("userId"), aliUid);
        }
        JSONObject answer = MetroServer.success();
        answer.put("aliUid", linked.getString(user.getString("userId")));
        return answer;
    }

    /** invoice.cancelAuthorize: unlinks the Alipay account; none linked answers NOT_LINKED. */
    static JSONObject cancelAuth(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject linked = state.getJSONObject("invoiceAlipayUids");
        if (linked == null || linked.remove(user.getString("userId")) == null) {
            return MetroServer.failure(NOT_LINKED, "未授权支付宝");
        }
        return MetroServer.success();
    }

    /** The user's activated day tickets not on an invoice, newest first, as paper invoice entries. */
    private static List<JSONObject> activatedTickets(JSONObject state, JSONObject user) {
        JSONArray tickets = state.getJSONArray("dayTickets");
        JSONArray invoiced = learnedArray(state, "invoicedOrders");
        List<JSONObject> list = new ArrayList<>();
        String now = String.valueOf(System.currentTimeMillis());
        for (int i = 0; tickets != null && i < tickets.size(); i++) {
            JSONObject ticket = tickets.getJSONObject(i);
            String ticketState = ticket.getString("ticketState");
            if (!user.getString("userId").equals(ticket.getString("userId"))
                    || !(DayTicketOperations.ACTIVED.equals(ticketState) || DayTicketOperations.EXPIRED.equals(ticketState))
                    || invoiced.contains(ticket.getString("recordId"))) {
                continue;
            }
            JSONObject entry = new JSONObject();
            entry.put("status", ticketState);
            entry.put("userId", ticket.getString("userId"));
            entry.put("recordId", ticket.getString("recordId"));
            entry.put("activeDayTicketId", ticket.getString("recordId"));
            entry.put("createTime", ticket.getLongValue("validityTimeStart"));
            entry.put("modifyTime", ticket.getString("updateTime"));
            entry.put("cardType", ticket.getString("cardType"));
            entry.put("num", 1);
            entry.put("amount", Double.parseDouble(ticket.getString("amount")));
            entry.put("channelType", "1");
            entry.put("currentTime", now);
            list.add(entry);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return list;
    }

    /** The user's day tickets not refunded as invoice orders, newest first; only those not invoiced when openOnly. */
    private static List<JSONObject> dayTickets(JSONObject state, JSONObject user, boolean openOnly) {
        JSONArray tickets = state.getJSONArray("dayTickets");
        JSONArray invoiced = learnedArray(state, "invoicedOrders");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; tickets != null && i < tickets.size(); i++) {
            JSONObject ticket = tickets.getJSONObject(i);
            if (!user.getString("userId").equals(ticket.getString("userId"))
                    || DayTicketOperations.REFUNDED.equals(ticket.getString("ticketState"))
                    || (openOnly && invoiced.contains(ticket.getString("recordId")))) {
                continue;
            }
            JSONObject order = new JSONObject();
            order.put("flowId", ticket.getString("recordId"));
            order.put("recordId", ticket.getString("recordId"));
            order.put("cardType", ticket.getString("cardType"));
            order.put("amount", ticket.getString("amount"));
            order.put("travelTicketTitle", ticket.getString("cardName"));
            order.put("createTime", ticket.getLongValue("createTime"));
            list.add(order);
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return list;
    }

    private static List<JSONObject> page(List<JSONObject> orders, String lastFlowId, int pageSize) {
        List<JSONObject> page = new ArrayList<>();
        boolean started = isEmpty(lastFlowId);
        for (JSONObject order : orders) {
            if (!started) {
                started = order.getString("flowId").equals(lastFlowId);
                continue;
            }
            if (pageSize > 0 && page.size() == pageSize) {
                break;
            }
            page.add(order);
        }
        return page;
    }

    private static JSONObject orders(List<JSONObject> orders) {
        JSONObject answer = MetroServer.success();
        answer.put("orderList", new JSONArray(new ArrayList<Object>(orders)));
        return answer;
    }

    private static JSONObject byId(List<JSONObject> orders, String flowId) {
        for (JSONObject order : orders) {
            if (order.getString("flowId").equals(flowId)) {
                return order;
            }
        }
        return null;
    }

    private static JSONObject userApply(JSONObject state, String applyId) {
        JSONObject user = UserOperations.sessionUser(state);
        JSONArray applies = learnedArray(state, "invoiceApplies");
        for (int i = 0; user != null && applyId != null && i < applies.size(); i++) {
            JSONObject apply = applies.getJSONObject(i);
            if (applyId.equals(apply.getString("applyId")) && user.getString("userId").equals(apply.getString("userId"))) {
                return apply;
            }
        }
        return null;
    }

    private static JSONArray learnedArray(JSONObject state, String key) {
        JSONArray value = state.getJSONArray(key);
        if (value == null) {
            value = new JSONArray();
            state.put(key, value);
        }
        return value;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }
}
