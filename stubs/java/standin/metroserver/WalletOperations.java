/*
 * Wallet operations of the metro server stand-in (see MetroServer): the Metro Pay account
 * of the signed-in user (balance and cash pledge), top-up and pledge trades paid through Alipay,
 * balance and pledge refunds, the account flows (bills) and their detail, the ride pay types with
 * their charging order, and the Metro Pay types of the account: opening Metro Pay with Alipay,
 * choosing the type the ride code charges, removing a type, and the repayment links of the WeChat
 * and Suning types.
 *
 * State used: "users" and "session" (see UserOperations); "wallets" (userId, accountBalance,
 * pledgeAmount, travelTypeOrder: the codes of "travelTypes" in charging order, creditStatus: NORMAL
 * while the Alipay credit type is signed, NOT_SIGNED after unsigning); "travelTypes"
 * (code, configName, statusCode, statusLabel); "amounts" (configId, type "recharge" or
 * "cashPledge" or "first" (the pledge paid when opening), configTitle, configDesc, amount,
 * amountPayable, depositLabel, isCashPledge, enabledFlag); "payments" (the pay
 * ways of a top-up); "metropayTypes" (code, configName, logo); "assetsFlows" (assetsFlowId, userId,
 * orderType, orderTitle, payAmount, payDate in ms, orderStatus, orderNo, payChannel, inStationName,
 * outStationName); a user's openMetropayTypes (the Metro Pay types opened; without it, the user's
 * metropayType while isOpenMetropay is "1"); "wechatRepay" (appId, mchId, path, key of the WeChat
 * repayment mini program), "suningRepay" (h5Url, key). What the server learns: "trades" (tradeNo to the pending or paid trade),
 * "refunds" (the refund applications), new "assetsFlows" entries, balances and pledges, the
 * users' opened and chosen Metro Pay types and the wallet of a newly opened account.
 *
 * A trade is paid only when the app uploads Alipay's result status "9000" with a result naming the
 * trade: the Alipay stand-in answers unpaid unless a test sets it paid, so nothing is credited
 * otherwise.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

final class WalletOperations {

    static final String ACCOUNT_INFO = UserOperations.PREFIX + "metropay.getAccountInfo.post";
    static final String AMOUNTS_LIST = UserOperations.PREFIX + "payConfig.amountsList.get";
    static final String PAYMENT_LIST = UserOperations.PREFIX + "payConfig.paymentList.get";
    static final String TRADE_CREATE = UserOperations.PREFIX + "metropay.metroTradeCreate.post";
    static final String TRADE_RESULT = UserOperations.PREFIX + "metropay.metroTradeResultUpload.post";
    static final String REFUND_BALANCE = UserOperations.PREFIX + "metropay.refundBalance.post";
    static final String REFUND_DEPOSIT = UserOperations.PREFIX + "metropay.refundDeposit.post";
    static final String REFUND_QUERY = UserOperations.PREFIX + "metropay.refundQuery.post";
    static final String ASSETS_FLOW = UserOperations.PREFIX + "metropay.getUserAssetsFlow.post";
    static final String ASSETS_FLOW_DETAIL = UserOperations.PREFIX + "metropay.getUserAssetsFlowDetail.post";
    static final String TRAVEL_TYPES = UserOperations.PREFIX + "payconfig.getTravelTypeList.get";
    static final String SAVE_TRAVEL_TYPE_ORDER = UserOperations.PREFIX + "metropay.saveTravelTypeOrder.post";
    static final String PAY_TYPES_BY_USER = UserOperations.PREFIX + "metropay.getMetropayTypeListByUser.get";
    static final String TRAVEL_TYPES_BY_USER = UserOperations.PREFIX + "payconfig.getTravelTypeListByUser.get";
    static final String CREDIT_SIGN_RESULT = UserOperations.PREFIX + "metropay.queryAlipayCreditSignResult.get";
    static final String CREDIT_UNSIGN = UserOperations.PREFIX + "metropay.alipayCreditUnsign.post";
    static final String PAY_TYPES = UserOperations.PREFIX + "payconfig.getMetropayTypeList.get";
    static final String BIND_ACCOUNT = UserOperations.PREFIX + "metropay.bindMetropayAccount.get";
    static final String ACTIVE_ALIPAY = UserOperations.PREFIX + "metropay.activeAlipayMetropayAccount.post";
    static final String WECHAT_REPAY_SIGN = UserOperations.PREFIX + "payConfig.signRepayForWechat";
    static final String SUNING_REPAY = UserOperations.PREFIX + "suNing.repayment";

    /** The user has no Metro Pay account. */
    static final String NO_ACCOUNT = "3601";
    /** Nothing to refund, or the pledge to pay is already held. */
    static final String NOTHING_TO_DO = "3602";
    /** The uploaded pay result is not a payment of a pending trade. */
    static final String NOT_PAID = "3603";
    /** The Alipay credit ride pay type is not signed. */
    static final String NOT_SIGNED = "3604";
    /** Metro Pay is already opened with Alipay; the app goes on as after opening. */
    static final String ALREADY_OPENED = "3501";

    /** The ride pay type signed with Alipay (pay after the ride); its state is the wallet's creditStatus. */
    static final String CREDIT = "CREDIT";
    static final String SIGNED = "NORMAL";

    /** Alipay's result status of a paid order. */
    static final String ALIPAY_PAID = "9000";

    private WalletOperations() {
    }

    static void register(MetroServer server) {
        server.register(ACCOUNT_INFO, WalletOperations::accountInfo);
        server.register(AMOUNTS_LIST, WalletOperations::amountsList);
        server.register(PAYMENT_LIST, WalletOperations::paymentList);
        server.register(TRADE_CREATE, WalletOperations::tradeCreate);
        server.register(TRADE_RESULT, WalletOperations::tradeResult);
        server.register(REFUND_BALANCE, (request, state) -> refund(state, "balance"));
        server.register(REFUND_DEPOSIT, (request, state) -> refund(state, "deposit"));
        server.register(REFUND_QUERY, WalletOperations::refundQuery);
        server.register(ASSETS_FLOW, WalletOperations::assetsFlow);
        server.register(ASSETS_FLOW_DETAIL, WalletOperations::assetsFlowDetail);
        server.register(TRAVEL_TYPES, WalletOperations::travelTypes);
        server.register(SAVE_TRAVEL_TYPE_ORDER, WalletOperations::saveTravelTypeOrder);
        server.register(PAY_TYPES_BY_USER, WalletOperations::payTypesByUser);
        server.register(TRAVEL_TYPES_BY_USER, WalletOperations::travelTypes);
        server.register(CREDIT_SIGN_RESULT, WalletOperations::creditSignResult);
        server.register(CREDIT_UNSIGN, WalletOperations::creditUnsign);
        server.register(PAY_TYPES, WalletOperations::payTypesByUser);
        server.register(BIND_ACCOUNT, WalletOperations::bindAccount);
        server.register(ACTIVE_ALIPAY, WalletOperations::activeAlipay);
        server.register(WECHAT_REPAY_SIGN, WalletOperations::wechatRepaySign);
        server.register(SUNING_REPAY, WalletOperations::suningRepayment);
    }

    /** getAccountInfo: the balance and the pledge of the user's account. */
    static JSONObject accountInfo(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject wallet = wallet(state, user);
        if (wallet == null) {
            return MetroServer.failure(NO_ACCOUNT, "乘车码账户未开通");
        }
        JSONObject info = new JSONObject();
        info.put("accountBalance", wallet.getString("accountBalance"));
        info.put("pledgeAmount", wallet.getString("pledgeAmount"));
        JSONObject answer = MetroServer.success();
        answer.put("metroPayAccountInfo", info);
        return answer;
    }

    /** amountsList: the amount configs of the type asked for ("recharge", "cashPledge", "first"). */
    static JSONObject amountsList(JSONObject request, JSONObject state) {
        String type = request.getString("type");
        JSONArray amounts = state.getJSONArray("amounts");
        JSONArray list = new JSONArray();
        for (int i = 0; amounts != null && i < amounts.size(); i++) {
            JSONObject amount = amounts.getJSONObject(i);
            if (type != null && type.equals(amount.getString("type"))) {
                list.add(amount);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("amountsList", list);
        return answer;
    }

    /** paymentList: the pay ways of a top-up. */
    static JSONObject paymentList(JSONObject request, JSONObject state) {
        JSONObject answer = MetroServer.success();
        answer.put("paymentList", state.getJSONArray("payments") == null ? new JSONArray() : state.getJSONArray("payments"));
        return answer;
    }

    /**
     * metroTradeCreate: a pending trade for the amount config named by the request's amount field
     * (the app sends the configId there). BALA_RECHAR takes a "recharge" config, PLED_RECHAR a
     * "cashPledge" or "first" one and is refused while a pledge is held. The answer's orderStr is the Alipay
     * order string naming the trade as out_trade_no.
     */
    static JSONObject tradeCreate(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject body = request.getJSONObject("_requestBody");
        if (body == null) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "no trade");
        }
        String orderType = body.getString("orderType");
        // The pledge paid when opening ("first") is the one trade of a user without an account:
        // its payment opens the account.
        boolean firstPledge = "PLED_RECHAR".equals(orderType) && "first".equals(typeOf(state, body.getString("amount")));
        JSONObject wallet = wallet(state, user);
        if (wallet == null && !firstPledge) {
            return MetroServer.failure(NO_ACCOUNT, "乘车码账户未开通");
        }
        String wantedType;
        if ("BALA_RECHAR".equals(orderType)) {
            wantedType = "recharge";
        } else if ("PLED_RECHAR".equals(orderType)) {
            if (wallet != null && isPositive(wallet.getString("pledgeAmount"))) {
                return MetroServer.failure(NOTHING_TO_DO, "押金已缴纳");
            }
            wantedType = firstPledge ? "first" : "cashPledge";
        } else {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "unsupported order type " + orderType);
        }
        JSONObject config = amountConfig(state, body.getString("amount"));
        if (config == null || !wantedType.equals(config.getString("type"))) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no amount " + body.getString("amount"));
        }
        JSONObject trades = learned(state, "trades");
        String tradeNo = "T" + (100001 + trades.size());
        JSONObject trade = new JSONObject();
        trade.put("userId", user.getString("userId"));
        trade.put("orderType", orderType);
        trade.put("amount", config.getString("amount"));
        trade.put("orderTitle", config.getString("configTitle"));
        trade.put("paid", false);
        trades.put(tradeNo, trade);
        JSONObject bizContent = new JSONObject(true);
        bizContent.put("out_trade_no", tradeNo);
        bizContent.put("total_amount", config.getString("amount"));
        bizContent.put("subject", config.getString("configTitle"));
        JSONObject alipay = state.getJSONObject("alipayAuth");
        String appId = alipay == null ? "" : alipay.getString("appId");
        JSONObject answer = MetroServer.success();
        // The order string carries only app_id, biz_content, charset, method and version, with
        // biz_content as raw JSON that is not URL-encoded. An order string for Alipay's
        // alipay.trade.app.pay also needs sign, sign_type and timestamp, and Alipay refuses an
        // order string that is not signed.
        answer.put("orderStr", "app_id=" + appId + "&biz_content=" + bizContent.toJSONString()
                + "&charset=utf-8&method=alipay.trade.app.pay&version=1.0");
        return answer;
    }

    /**
     * metroTradeResultUpload: with result status "9000" and a result naming a pending trade of the
     * user, the trade is paid: the balance or the pledge grows by its amount (the pledge paid when
     * opening opens Metro Pay with Alipay and its account first), or the day ticket it bought is
     * issued (see DayTicketOperations), and a bill is added. Anything else credits nothing
     * and answers NOT_PAID.
     */
    static JSONObject tradeResult(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String result = request.getString("result");
        JSONObject trades = learned(state, "trades");
        String tradeNo = null;
        for (String no : trades.keySet()) {
            if (result != null && result.contains(no) && (tradeNo == null || no.length() > tradeNo.length())) {
                tradeNo = no;
            }
        }
        JSONObject trade = tradeNo == null ? null : trades.getJSONObject(tradeNo);
        if (trade == null || !user.getString("userId").equals(trade.getString("userId"))
                || trade.getBooleanValue("paid") || !ALIPAY_PAID.equals(request.getString("resultStatus"))) {
            return MetroServer.failure(NOT_PAID, "交易未支付");
        }
        trade.put("paid", true);
        if (trade.getString("orderType").startsWith("SPE_TIC_BUY_")) {
            DayTicketOperations.issue(state, trade, tradeNo);
        } else {
            JSONObject wallet = wallet(state, user);
            if (wallet == null) {
                wallet = openWithAlipay(state, user);
            }
            String field = "PLED_RECHAR".equals(trade.getString("orderType")) ? "pledgeAmount" : "accountBalance";
            wallet.put(field, money(new BigDecimal(wallet.getString(field)).add(new BigDecimal(trade.getString("amount")))));
        }
        addFlow(state, user, trade.getString("orderType"), trade.getString("orderTitle"), trade.getString("amount"), tradeNo, "支付宝");
        return MetroServer.success();
    }

    /**
     * refundBalance / refundDeposit: the whole balance or pledge is refunded to where it came from;
     * it drops to zero, the application is recorded as under way and a bill is added. Nothing to
     * refund answers NOTHING_TO_DO.
     */
    static JSONObject refund(JSONObject state, String refundType) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject wallet = wallet(state, user);
        if (wallet == null) {
            return MetroServer.failure(NO_ACCOUNT, "乘车码账户未开通");
        }
        boolean deposit = "deposit".equals(refundType);
        String field = deposit ? "pledgeAmount" : "accountBalance";
        String amount = wallet.getString(field);
        if (!isPositive(amount)) {
            return MetroServer.failure(NOTHING_TO_DO, deposit ? "无可退押金" : "无可退余额");
        }
        wallet.put(field, "0.00");
        JSONArray refunds = state.getJSONArray("refunds");
        if (refunds == null) {
            refunds = new JSONArray();
            state.put("refunds", refunds);
        }
        JSONObject refund = new JSONObject();
        refund.put("userId", user.getString("userId"));
        refund.put("refundType", refundType);
        refund.put("refundAmount", money(new BigDecimal(amount)));
        refund.put("applyTime", time(System.currentTimeMillis()));
        refund.put("refundStatus", "退款中");
        refunds.add(refund);
        addFlow(state, user, deposit ? "PLED_REFUND" : "BALA_REFUND", deposit ? "押金退款" : "余额退款",
                money(new BigDecimal(amount)), "R" + (100001 + refunds.size()), "原路退回");
        return MetroServer.success();
    }

    /** refundQuery: the user's refund applications, newest first. */
    static JSONObject refundQuery(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray refunds = state.getJSONArray("refunds");
        JSONArray list = new JSONArray();
        for (int i = refunds == null ? -1 : refunds.size() - 1; i >= 0; i--) {
            JSONObject refund = refunds.getJSONObject(i);
            if (user.getString("userId").equals(refund.getString("userId"))) {
                list.add(refund);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("refundApplyList", list);
        return answer;
    }

    /**
     * getUserAssetsFlow: the user's flows newest first, those after lastAssetsFlowId, at most
     * pageSize (all with 0). An orderType keeps the flows of that type, or of the types it begins
     * ("PLED" keeps PLED_RECHAR and PLED_REFUND). Each flow carries its year and month for the
     * month headers, and its payDate as the bill lists show it ("yyyy-MM-dd HH:mm:ss").
     */
    static JSONObject assetsFlow(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject body = request.getJSONObject("_requestBody");
        String last = body == null ? null : body.getString("lastAssetsFlowId");
        String orderType = body == null ? null : body.getString("orderType");
        int pageSize = body == null ? 0 : body.getIntValue("pageSize");
        List<JSONObject> flows = userFlows(state, user);
        JSONArray list = new JSONArray();
        boolean started = last == null || last.isEmpty();
        for (JSONObject flow : flows) {
            if (!started) {
                started = flow.getString("assetsFlowId").equals(last);
                continue;
            }
            String type = flow.getString("orderType");
            if (orderType != null && !orderType.isEmpty() && !type.equals(orderType) && !type.startsWith(orderType + "_")) {
                continue;
            }
            if (pageSize > 0 && list.size() == pageSize) {
                break;
            }
            JSONObject row = flow.clone();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            calendar.setTimeInMillis(Long.parseLong(flow.getString("payDate")));
            row.put("year", calendar.get(Calendar.YEAR));
            row.put("month", calendar.get(Calendar.MONTH) + 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            row.put("time", calendar.get(Calendar.YEAR) + "-" + (month < 10 ? "0" : "") + month);
            row.put("payDate", time(calendar.getTimeInMillis()));
            list.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("userAssetsList", list);
        return answer;
    }

    /** getUserAssetsFlowDetail: the detail of one of the user's flows. */
    static JSONObject assetsFlowDetail(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String id = request.getString("assetsFlowId");
        for (JSONObject flow : userFlows(state, user)) {
            if (flow.getString("assetsFlowId").equals(id)) {
                JSONObject detail = new JSONObject();
                for (String key : Arrays.asList("orderNo", "orderTitle", "orderStatus", "payAmount", "payDate",
                        "payChannel", "inStationName", "outStationName")) {
                    detail.put(key, flow.get(key));
                }
                JSONObject answer = MetroServer.success();
                answer.put("orderDetail", detail);
                return answer;
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no flow " + id);
    }

    /**
     * getTravelTypeList / getTravelTypeListByUser: the ride pay types of the user's account in its
     * charging order, the CREDIT type with the account's signing state (unsigned, with the sign
     * parameters that the app hands to Alipay as creditAuthLink); for a user without an account,
     * the types an account opened now would have.
     */
    static JSONObject travelTypes(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject wallet = wallet(state, user);
        if (wallet == null) {
            wallet = newWallet(user);
        }
        JSONArray list = new JSONArray();
        JSONArray order = wallet.getJSONArray("travelTypeOrder");
        for (int i = 0; order != null && i < order.size(); i++) {
            JSONObject travelType = travelType(state, order.getString(i));
            if (travelType != null) {
                travelType = travelType.clone();
                if (CREDIT.equals(travelType.getString("code")) && !creditSigned(wallet)) {
                    travelType.put("statusCode", "NOT_SIGNED");
                    travelType.put("statusLabel", "未开通");
                    travelType.put("creditAuthLink", "userId%3D" + user.getString("userId"));
                }
                list.add(travelType);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("travelTypeList", list);
        answer.put("balanceIsRefunding", false);
        return answer;
    }

    /**
     * saveTravelTypeOrder: travelTypeCodeList must hold each of the account's ride pay types once;
     * it becomes their charging order. Any other list is refused and the order kept.
     */
    static JSONObject saveTravelTypeOrder(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject wallet = wallet(state, user);
        if (wallet == null) {
            return MetroServer.failure(NO_ACCOUNT, "乘车码账户未开通");
        }
        String codes = request.getString("travelTypeCodeList");
        List<String> wanted = codes == null || codes.isEmpty() ? new ArrayList<>() : Arrays.asList(codes.split(","));
        JSONArray order = wallet.getJSONArray("travelTypeOrder");
        Set<String> current = new HashSet<>();
        for (int i = 0; order != null && i < order.size(); i++) {
            current.add(order.getString(i));
        }
        if (wanted.size() != current.size() || !current.equals(new HashSet<>(wanted))) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "扣款顺序与支付方式不符");
        }
        wallet.put("travelTypeOrder", new JSONArray(new ArrayList<Object>(wanted)));
        return MetroServer.success();
    }

    /**
     * getMetropayTypeListByUser / getMetropayTypeList: the Metro Pay types, those the user opened
     * marked open.
     */
    static JSONObject payTypesByUser(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray types = state.getJSONArray("metropayTypes");
        JSONArray list = new JSONArray();
        JSONArray opened = openTypes(user);
        for (int i = 0; types != null && i < types.size(); i++) {
            JSONObject type = types.getJSONObject(i).clone();
            type.put("isOpen", opened.contains(type.getString("code")));
            list.add(type);
        }
        JSONObject answer = MetroServer.success();
        answer.put("metropayTypeList", list);
        return answer;
    }

    /** queryAlipayCreditSignResult: success while the Alipay credit type is signed. */
    static JSONObject creditSignResult(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject wallet = wallet(state, user);
        if (wallet == null || !creditSigned(wallet)) {
            return MetroServer.failure(NOT_SIGNED, "支付宝先乘后付未开通");
        }
        return MetroServer.success();
    }

    /** alipayCreditUnsign: ends the Alipay credit signing; nothing signed answers NOTHING_TO_DO. */
    static JSONObject creditUnsign(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject wallet = wallet(state, user);
        if (wallet == null || !creditSigned(wallet)) {
            return MetroServer.failure(NOTHING_TO_DO, "支付宝先乘后付未开通");
        }
        wallet.put("creditStatus", "NOT_SIGNED");
        return MetroServer.success();
    }

    /** bindMetropayAccount: the ride code charges the opened Metro Pay type asked for. */
    static JSONObject bindAccount(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String code = request.getString("metroPayType");
        if (code == null || !openTypes(user).contains(code)) {
            return MetroServer.failure(TicketOperations.NOT_OPENED, "该支付方式未开通");
        }
        user.put("metropayType", code);
        return MetroServer.success();
    }

    /**
     * activeAlipayMetropayAccount: opens Metro Pay with Alipay for the signed-in user, whose
     * identity must be checked; the ride code charges it from now on, and an account (empty
     * balance and pledge, the ride pay types with Alipay credit not yet signed) is set up if the
     * user has none. Already opened with Alipay answers ALREADY_OPENED.
     */
    static JSONObject activeAlipay(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray opened = openTypes(user);
        if (opened.contains("metropay")) {
            return MetroServer.failure(ALREADY_OPENED, "支付宝乘车码已开通");
        }
        if (!"1".equals(user.getString("isCertBody"))) {
            return MetroServer.failure(TicketOperations.IDENTITY_MISMATCH, "请先完成实名认证");
        }
        openWithAlipay(state, user);
        return MetroServer.success();
    }

    /** Opens Metro Pay with Alipay for the user, charged by the ride code; answers the account. */
    private static JSONObject openWithAlipay(JSONObject state, JSONObject user) {
        JSONArray opened = openTypes(user);
        if (!opened.contains("metropay")) {
            opened.add("metropay");
        }
        user.put("openMetropayTypes", opened);
        user.put("metropayType", "metropay");
        user.put("isOpenMetropay", "1");
        JSONObject wallet = wallet(state, user);
        if (wallet == null) {
            wallet = newWallet(user);
            JSONArray wallets = state.getJSONArray("wallets");
            if (wallets == null) {
                wallets = new JSONArray();
                state.put("wallets", wallets);
            }
            wallets.add(wallet);
        }
        return wallet;
    }

    /** A new account: empty balance and pledge, the ride pay types with Alipay credit not signed. */
    private static JSONObject newWallet(JSONObject user) {
        JSONObject wallet = new JSONObject();
        wallet.put("userId", user.getString("userId"));
        wallet.put("accountBalance", "0.00");
        wallet.put("pledgeAmount", "0.00");
        wallet.put("travelTypeOrder", new JSONArray(new ArrayList<Object>(Arrays.asList(CREDIT, "BALANCE"))));
        wallet.put("creditStatus", "NOT_SIGNED");
        return wallet;
    }

    /**
     * interConnect.unBindPay (see InterconnectOperations) with payNumber naming one of the user's
     * opened Metro Pay types and no city: that type is removed. Removing the type the ride code charges moves the code to another opened
     * type, or closes Metro Pay when none is left.
     */
    static JSONObject removePayType(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String code = request.getString("payNumber");
        JSONArray opened = openTypes(user);
        if (code == null || !opened.remove(code)) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no opened pay method " + code);
        }
        user.put("openMetropayTypes", opened);
        if (code.equals(user.getString("metropayType"))) {
            user.put("metropayType", opened.isEmpty() ? "" : opened.getString(0));
            user.put("isOpenMetropay", opened.isEmpty() ? "0" : "1");
        }
        return MetroServer.success();
    }

    /**
     * signRepayForWechat: the signed parameters that open the WeChat repayment mini program for a
     * user who opened the WeChat type: app id, merchant, a nonce, the path naming the user, and
     * the MD5 signature of those over the shared key.
     */
    static JSONObject wechatRepaySign(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject config = state.getJSONObject("wechatRepay");
        if (config == null || !openTypes(user).contains("wechatmetropay")) {
            return MetroServer.failure(TicketOperations.NOT_OPENED, "微信乘车码未开通");
        }
        String nonce = TicketOperations.hex(user.getString("userId") + ":" + System.nanoTime()).substring(0, 16);
        String path = config.getString("path") + "?userId=" + user.getString("userId");
        JSONObject answer = MetroServer.success();
        answer.put("appid", config.getString("appId"));
        answer.put("mch_id", config.getString("mchId"));
        answer.put("nonce_str", nonce);
        answer.put("path", path);
        answer.put("sign_type", "MD5");
        answer.put("sign", TicketOperations.hex("appid=" + config.getString("appId") + "&mch_id=" + config.getString("mchId")
                + "&nonce_str=" + nonce + "&path=" + path + "&key=" + config.getString("key")).toUpperCase());
        return answer;
    }

    /**
     * suNing.repayment: where the user repays through Suning: the key the Suning app opens with
     * (payType "002", the app is installed) or the H5 page naming the user ("001").
     */
    static JSONObject suningRepayment(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONObject config = state.getJSONObject("suningRepay");
        String payType = request.getString("payType");
        if (config == null || !("001".equals(payType) || "002".equals(payType))) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "unsupported pay type " + payType);
        }
        String key = TicketOperations.hex(config.getString("key") + ":" + user.getString("userId"));
        JSONObject answer = MetroServer.success();
        answer.put("data", "002".equals(payType) ? key : config.getString("h5Url") + "?userId=" + user.getString("userId") + "&key=" + key);
        return answer;
    }

    /** The Metro Pay types the user opened (a copy). */
    private static JSONArray openTypes(JSONObject user) {
        JSONArray opened = user.getJSONArray("openMetropayTypes");
        if (opened != null) {
            return new JSONArray(new ArrayList<Object>(opened));
        }
        JSONArray derived = new JSONArray();
        if ("1".equals(user.getString("isOpenMetropay")) && user.getString("metropayType") != null) {
            derived.add(user.getString("metropayType"));
        }
        return derived;
    }

    private static String typeOf(JSONObject state, String configId) {
        JSONObject config = amountConfig(state, configId);
        return config == null ? null : config.getString("type");
    }

    private static boolean creditSigned(JSONObject wallet) {
        return SIGNED.equals(wallet.getString("creditStatus"));
    }

    static JSONObject wallet(JSONObject state, JSONObject user) {
        JSONArray wallets = state.getJSONArray("wallets");
        for (int i = 0; wallets != null && i < wallets.size(); i++) {
            if (user.getString("userId").equals(wallets.getJSONObject(i).getString("userId"))) {
                return wallets.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject amountConfig(JSONObject state, String configId) {
        JSONArray amounts = state.getJSONArray("amounts");
        for (int i = 0; configId != null && amounts != null && i < amounts.size(); i++) {
            if (configId.equals(amounts.getJSONObject(i).getString("configId"))) {
                return amounts.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject travelType(JSONObject state, String code) {
        JSONArray types = state.getJSONArray("travelTypes");
        for (int i = 0; types != null && i < types.size(); i++) {
            if (code.equals(types.getJSONObject(i).getString("code"))) {
                return types.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's flows, newest first. */
    private static List<JSONObject> userFlows(JSONObject state, JSONObject user) {
        JSONArray flows = state.getJSONArray("assetsFlows");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; flows != null && i < flows.size(); i++) {
            if (user.getString("userId").equals(flows.getJSONObject(i).getString("userId"))) {
                list.add(flows.getJSONObject(i));
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(b.getString("payDate")), Long.parseLong(a.getString("payDate"))));
        return list;
    }

    private static void addFlow(JSONObject state, JSONObject user, String orderType, String orderTitle, String amount,
                                String orderNo, String payChannel) {
        JSONArray flows = state.getJSONArray("assetsFlows");
        if (flows == null) {
            flows = new JSONArray();
            state.put("assetsFlows", flows);
        }
        JSONObject flow = new JSONObject();
        flow.put("assetsFlowId", "F" + (100001 + flows.size()));
        flow.put("userId", user.getString("userId"));
        flow.put("orderType", orderType);
        flow.put("orderTitle", orderTitle);
        flow.put("payAmount", amount);
        flow.put("payDate", String.valueOf(System.currentTimeMillis()));
        flow.put("orderStatus", "成功");
        flow.put("orderNo", orderNo);
        flow.put("payChannel", payChannel);
        flows.add(flow);
    }

    private static JSONObject learned(JSONObject state, String key) {
        JSONObject value = state.getJSONObject(key);
        if (value == null) {
            value = new JSONObject();
            state.put(key, value);
        }
        return value;
    }

    private static boolean isPositive(String amount) {
        try {
            return amount != null && new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(millis));
    }
}
