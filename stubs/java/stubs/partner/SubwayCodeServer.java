// Stand-in for the Beijing ride-code server (com.belnovik.subwaycode: PayApiService, reached through
// HttpServiceConfig.baseUrl / -Dsubwaycode.baseUrl, which default to this machine): answers POST
// /subwaycode/<call> with an RPBaseResponse {resCode, resMessage, subCode, subMessage, resData} from
// in-memory state. An app (appId with its secret, given to initWithAppId) must be known and its
// appSecret digest right, else resCode "A143"; a user (openId with token, given to setUserOpenId)
// must be known, else resCode "A002". Success is subCode "00000000".
// A user signs a pay channel (31 Alipay, 41 WeChat, 61 UnionPay): the order stays "signing" until a
// test or the run confirms it (confirmSigning), then the ride code business can be opened with that
// channel; the ride code's offline data and signature are only issued to an opened user. Trips are
// recorded by recordTrip / recordEntry / recordAbnormal; their fares stay unpaid unless
// acceptPayments was called for the user, and an unpaid fare blocks the ride code until repaid.
// queryInvoiceUrl answers addressType 0 (make an invoice) or 1 (the invoices made) with the address
// of a page served here, GET /subwaycode/invoice/<user key>/make or .../made (the key is a digest,
// not the token): the make page lists the user's paid trips not invoiced yet, each with a form that
// posts a title to make its invoice; the made page lists the invoices made.
// A trip recorded by recordAbnormal lacks its exit (status "11", to be made up); its supplyUrl is a
// page served at GET /subwaycode/supply/<key> naming the trip, whose form posts the exit station
// (exitStation) and moves the trip to status "21" (being made up).
package stubs.partner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SubwayCodeServer extends LoopbackServer {

    public static final String OK = "00000000";
    public static final String MAC_FAILED = "A143";
    public static final String NOT_LOGGED_IN = "A002";
    /** checkQrCodeData: no usable pay channel (the business is not open). */
    public static final String NO_PAY_CHANNEL = "B1150706";
    /** checkQrCodeData: an unpaid fare on Alipay / WeChat / UnionPay. */
    public static final String UNPAID_ALIPAY = "B1150710";
    public static final String UNPAID_WECHAT = "B1150702";
    public static final String UNPAID_UNION = "B1150745";
    /** affirmRepaymentResult: the repayment is still going on. */
    public static final String REPAYING = "B1150742";
    public static final String FAILED = "B3150800";

    /** ticketType of an ordinary ride; the app reads "26" as a business-class ticket. */
    public static final String ORDINARY_TICKET = "11";
    /**
     * travelStatus of a ride that entered and has not exited ("01" is an exit without an entry, "02"
     * a business-class upgrade). A completed ride has one the app reads as nothing made up: not
     * 21/31/41/91 (exit made up), 22/32/42/92 (entry made up) or 82 (upgraded).
     */
    public static final String ENTERED = "00";
    public static final String COMPLETED = "1";
    /**
     * paymentStatus of a trip whose fare was taken; with refundStatus NOT_REFUNDED the app reads it
     * as completed ("0", "1", "-1", "4" and "5" read as paying).
     */
    public static final String PAID = "2";
    /** paymentStatus of a fare the channel failed to pay, which the app asks to pay again. */
    public static final String PAY_FAILED = "3";
    /** refundStatus of a trip with no refund (1 or 4 is refunding, 2 refunded). */
    public static final int NOT_REFUNDED = 0;
    /** status of an abnormal trip without its exit, and of one whose exit is being made up. */
    public static final String EXIT_MISSING = "11";
    public static final String BEING_MADE_UP = "21";
    /** Path of the make-up pages; each trip's key follows. */
    private static final String SUPPLY = "/subwaycode/supply/";
    /** The invoice pages: <key>/make lists the paid trips not invoiced yet, <key>/made the invoices made. */
    private static final String INVOICE_PAGES = "/subwaycode/invoice/";

    /** Offline codes issued with each ride code data answer. */
    public static final int OFFLINE_CODES = 10;
    /** Days a ride code signature stays valid. */
    public static final int SIGNATURE_DAYS = 1;
    private static final long BASE_SECONDS = 1483200000L;

    private static final String[][] CHANNELS = {
            {"31", "Alipay", "支付宝"},
            {"41", "WeChat Pay", "微信支付"},
            {"61", "UnionPay", "云闪付"},
    };

    private static final class User {
        final String token;
        String cardNum = "";
        String currentChannel = "";
        boolean paymentsAccepted;
        final Set<String> signedChannels = new HashSet<>();
        final Set<String> cancelledChannels = new HashSet<>();
        final List<JSONObject> trips = new ArrayList<>();
        final List<JSONObject> entries = new ArrayList<>();
        final List<JSONObject> abnormal = new ArrayList<>();
        String publicKey;

        User(String token) {
            this.token = token;
        }
    }

    private final Map<String, String> apps = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /** orderNum -> openId|channelType|status ("01" signing, "00" signed). */
    private final Map<String, String[]> signOrders = new LinkedHashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    /** paymentId of an invoiced trip -> its invoice (invoiceNo, title). */
    private final Map<String, JSONObject> invoices = new HashMap<>();
    private int serial;
    private int offlineCodes = OFFLINE_CODES;

    public synchronized SubwayCodeServer addApp(String appId, String appSecret) {
        apps.put(appId, appSecret);
        return this;
    }

    public synchronized SubwayCodeServer addUser(String openId, String token) {
        users.put(openId, new User(token));
        return this;
    }

    /** Marks the user's pending signing orders of the channel type as signed (the pay app agreed). */
    public synchronized void confirmSigning(String openId, String channelType) {
        for (String[] order : signOrders.values()) {
            if (order[0].equals(openId) && order[1].equals(channelType)) {
                order[2] = "00";
                user(openId).signedChannels.add(channelType);
                user(openId).cancelledChannels.remove(channelType);
            }
        }
    }

    /** From now on the user's fares and repayments are taken as paid. */
    public synchronized void acceptPayments(String openId) {
        user(openId).paymentsAccepted = true;
    }

    /** A finished trip; its fare (cents) is charged to the current channel. Returns its exitHashValue. */
    public synchronized String recordTrip(String openId, String from, String to, int fareCents) {
        User user = user(openId);
        long now = System.currentTimeMillis();
        JSONObject trip = new JSONObject(true);
        trip.put("paymentId", "P" + (++serial));
        trip.put("transAmount", String.valueOf(user.paymentsAccepted ? fareCents : 0));
        trip.put("transTotalAmount", String.valueOf(fareCents));
        trip.put("ticketType", ORDINARY_TICKET);
        trip.put("productType", "17");
        trip.put("entryMillis", String.valueOf(now - 30 * 60 * 1000L));
        trip.put("exitMillis", String.valueOf(now));
        trip.put("startStation", from);
        trip.put("endStation", to);
        trip.put("payChannelType", user.currentChannel);
        trip.put("payChannelId", user.currentChannel);
        trip.put("checkResultCode", "0");
        trip.put("travelStatus", COMPLETED);
        trip.put("paymentStatus", user.paymentsAccepted ? PAID : PAY_FAILED);
        trip.put("refundStatus", NOT_REFUNDED);
        trip.put("actualPrice", String.valueOf(fareCents));
        trip.put("excessFare", "0");
        trip.put("exitHashValue", hash(openId + "|exit|" + serial + "|" + now));
        user.trips.add(0, trip);
        return trip.getString("exitHashValue");
    }

    /** An entry the gates have not matched with an exit yet. Returns its entryAdditionHashValue. */
    public synchronized String recordEntry(String openId, String station) {
        JSONObject entry = new JSONObject(true);
        entry.put("entryMillis", String.valueOf(System.currentTimeMillis()));
        entry.put("exitMillis", "");
        entry.put("startStation", station);
        entry.put("endStation", "");
        entry.put("travelStatus", ENTERED);
        entry.put("productType", "17");
        entry.put("ticketType", ORDINARY_TICKET);
        entry.put("entryAdditionHashValue", hash(openId + "|entry|" + (++serial)));
        entry.put("exitAdditionHashValue", "");
        user(openId).entries.add(0, entry);
        return entry.getString("entryAdditionHashValue");
    }

    /**
     * A trip the gates could not complete for want of an exit, to be made up (status "11"; its
     * checkResultCode "0" is a review that did not fail). Returns its supplyUrl.
     */
    public synchronized String recordAbnormal(String openId, String station, int estimatedCents) {
        long now = System.currentTimeMillis();
        JSONObject trip = new JSONObject(true);
        trip.put("checkResultCode", "0");
        trip.put("ticketStatus", "1");
        trip.put("ticketType", ORDINARY_TICKET);
        trip.put("productType", "17");
        trip.put("entryMillis", String.valueOf(now - 30 * 60 * 1000L));
        trip.put("exitMillis", "");
        trip.put("startStation", station);
        trip.put("endStation", "");
        trip.put("lineID", "");
        trip.put("tranAmount", "0");
        trip.put("supplyUrl", baseUrl() + SUPPLY + hash(openId + "|supply|" + (++serial) + "|" + now));
        trip.put("supplementTicketType", "01");
        trip.put("estimatedSupplementAmount", String.valueOf(estimatedCents));
        trip.put("status", EXIT_MISSING);
        trip.put("cutOffTimeMillis", String.valueOf(now + 7L * 24 * 3600 * 1000));
        user(openId).abnormal.add(trip);
        return trip.getString("supplyUrl");
    }

    /**
     * The make-up page of the trip whose supplyUrl ends with the key (null if none): a form body
     * exitStation=... fills in the missing exit and moves the trip to being made up.
     */
    private String supplyPage(String key, String body) {
        JSONObject trip = null;
        for (User user : users.values()) {
            for (JSONObject abnormal : user.abnormal) {
                if (abnormal.getString("supplyUrl").equals(baseUrl() + SUPPLY + key)) {
                    trip = abnormal;
                }
            }
        }
        if (trip == null) {
            return null;
        }
        String exit = body.startsWith("exitStation=") ? decode(body.substring("exitStation=".length())).trim() : "";
        if (EXIT_MISSING.equals(trip.getString("status")) && !exit.isEmpty()) {
            trip.put("endStation", exit);
            trip.put("status", BEING_MADE_UP);
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        int cents = parseInt(trip.getString("estimatedSupplementAmount"));
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>补票</title></head><body>\n");
        page.append("<p>进站：").append(html(trip.getString("startStation"))).append(' ')
                .append(time.format(new Date(Long.parseLong(trip.getString("entryMillis"))))).append("</p>\n");
        page.append("<p>预计补票金额：").append(String.format("%d.%02d", cents / 100, cents % 100)).append(" 元</p>\n");
        if (BEING_MADE_UP.equals(trip.getString("status"))) {
            page.append("<p>出站（补）：").append(html(trip.getString("endStation"))).append("，补票审核中</p>\n");
        } else {
            page.append("<p>请于").append(time.format(new Date(Long.parseLong(trip.getString("cutOffTimeMillis")))))
                    .append("前完成补票</p>\n<form method=\"post\"><input name=\"exitStation\" placeholder=\"出站站点\">")
                    .append("<button type=\"submit\">补票</button></form>\n");
        }
        return page.append("</body></html>\n").toString();
    }

    private static String decode(String form) {
        try {
            return URLDecoder.decode(form, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return "";
        }
    }

    /** Offline codes issued with each later ride code data answer (OFFLINE_CODES until set). */
    public synchronized void issueOfflineCodes(int count) {
        offlineCodes = count;
    }

    /** How often the call (e.g. "checkQrCodeData") was answered. */
    public synchronized int calls(String call) {
        Integer count = calls.get(call);
        return count == null ? 0 : count;
    }

    private User user(String openId) {
        User user = users.get(openId);
        if (user == null) {
            throw new IllegalArgumentException("unknown user " + openId);
        }
        return user;
    }

    @Override
    protected synchronized String handle(String path, Map<String, String> headers, String body) {
        if (!path.startsWith("/subwaycode/")) {
            return null;
        }
        if (path.startsWith(INVOICE_PAGES)) {
            return invoicePage(path.substring(INVOICE_PAGES.length()), body);
        }
        if (path.startsWith(SUPPLY)) {
            return supplyPage(path.substring(SUPPLY.length()), body);
        }
        String call = path.substring("/subwaycode/".length());
        calls.put(call, calls(call) + 1);
        JSONObject request = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        String appSecret = apps.get(request.getString("appId"));
        if (appSecret == null || !secretMatches(request, appSecret)) {
            return answer(MAC_FAILED, "验签失败", null, null, null);
        }
        String openId = request.getString("openId");
        User user = openId == null ? null : users.get(openId);
        if (user == null || !user.token.equals(request.getString("authToken"))) {
            return answer(NOT_LOGGED_IN, "用户未登录或登录已失效", null, null, null);
        }
        JSONObject req = request.getJSONObject("reqData");
        if (req == null) {
            req = new JSONObject();
        }
        switch (call) {
            case "queryQrCodeBusiness":
                return ok(new JSONObject().fluentPut("cardNum", user.cardNum));
            case "queryAllPayChannels":
                return payChannels(user);
            case "signPayChannel":
                return signPayChannel(openId, req.getString("payChannelType"));
            case "querySignResult": {
                String[] order = signOrders.get(req.getString("orderNum"));
                if (order == null || !order[0].equals(openId)) {
                    return failure("签约订单不存在");
                }
                return ok(new JSONObject().fluentPut("payChannelID", order[1]).fluentPut("signStatus", order[2]));
            }
            case "openQrCodeBusiness":
            case "changePayChannel": {
                String channel = signedChannel(openId, user,
                        req.getString("openQrCodeBusiness".equals(call) ? "payChannelId" : "newPayChannelId"));
                if (channel == null) {
                    return failure("支付渠道未签约");
                }
                if ("openQrCodeBusiness".equals(call) && user.cardNum.isEmpty()) {
                    user.cardNum = String.format("1101%012d", ++serial);
                }
                if ("changePayChannel".equals(call) && user.cardNum.isEmpty()) {
                    return failure("乘车码业务未开通");
                }
                user.currentChannel = channel;
                return ok(null);
            }
            case "cancelPayChannel": {
                String channel = req.getString("payChannelId");
                if (!user.signedChannels.remove(channel)) {
                    return failure("支付渠道未签约");
                }
                user.cancelledChannels.add(channel);
                if (channel.equals(user.currentChannel)) {
                    user.currentChannel = "";
                }
                return ok(null);
            }
            case "checkQrCodeData":
                return checkQrCodeData(user);
            case "signQrCode":
                return signQrCode(openId, user, req.getString("userPublicKey"));
            case "queryMatchedRecords": {
                int offset = parseInt(req.getString("offset"));
                JSONArray page = new JSONArray();
                for (int i = offset; i < user.trips.size() && page.size() < 10; i++) {
                    page.add(user.trips.get(i));
                }
                return ok(page);
            }
            case "queryMatchingRecords":
                return ok(new JSONArray(new ArrayList<Object>(user.entries)));
            case "queryAbnormalTripRecords":
                return ok(new JSONArray(new ArrayList<Object>(user.abnormal)));
            case "queryTripRecordDetails": {
                JSONObject trip = trip(user, req.getString("exitHash"));
                if (trip == null) {
                    return failure("行程不存在");
                }
                JSONObject detail = new JSONObject(true);
                detail.put("paymentId", trip.get("paymentId"));
                detail.put("ticketPrice", trip.get("transTotalAmount"));
                detail.put("actualPrice", trip.get("transAmount"));
                detail.put("productType", trip.get("productType"));
                detail.put("startStation", trip.get("startStation"));
                detail.put("endStation", trip.get("endStation"));
                detail.put("entryMillis", trip.get("entryMillis"));
                detail.put("exitMillis", trip.get("exitMillis"));
                detail.put("exitAdditionHashValue", trip.get("exitHashValue"));
                detail.put("travelStatus", trip.get("travelStatus"));
                detail.put("paymentStatus", trip.get("paymentStatus"));
                detail.put("paymentAt", PAID.equals(trip.get("paymentStatus")) ? trip.get("exitMillis") : "");
                detail.put("checkResultCode", trip.get("checkResultCode"));
                detail.put("payChannelType", trip.get("payChannelType"));
                detail.put("payChannelId", trip.get("payChannelId"));
                detail.put("cardNum", user.cardNum);
                return ok(detail);
            }
            case "verifyTripRecordDetails": {
                for (JSONObject entry : user.entries) {
                    if (entry.getString("entryAdditionHashValue").equals(req.getString("hashValue"))) {
                        return ok(new JSONObject().fluentPut("entryMillis", entry.get("entryMillis"))
                                .fluentPut("entryStationName", entry.get("startStation")));
                    }
                }
                return failure("核验记录不存在");
            }
            case "queryInvoiceUrl": {
                String addressType = req.getString("addressType");
                if (!"0".equals(addressType) && !"1".equals(addressType)) {
                    return failure("不支持的发票地址类型");
                }
                return ok(new JSONObject().fluentPut("invoiceAddress", baseUrl() + INVOICE_PAGES
                        + invoiceKey(openId, user) + ("0".equals(addressType) ? "/make" : "/made")));
            }
            case "unionPayCloudRealName":
                return ok(new JSONObject().fluentPut("openId", "union-" + openId));
            case "unionPayCloudRepayment":
            case "affirmRepaymentResult": {
                JSONObject trip = trip(user, req.getString("exitHashValue"));
                if (trip == null) {
                    return failure("行程不存在");
                }
                if (PAID.equals(trip.getString("paymentStatus"))) {
                    return ok(null);
                }
                if (!user.paymentsAccepted) {
                    return "unionPayCloudRepayment".equals(call) ? failure("还款未完成")
                            : answer("0000", "成功", REPAYING, "还款处理中", null);
                }
                trip.put("paymentStatus", PAID);
                trip.put("transAmount", trip.getString("transTotalAmount"));
                return ok(null);
            }
            default:
                return failure("不支持的接口");
        }
    }

    private boolean secretMatches(JSONObject request, String appSecret) {
        String appId = request.getString("appId");
        long ts = parseInt(request.getString("ts"));
        for (long t = ts; t >= ts - 1; t--) {
            if (md5(appId + md5(appSecret) + t).equals(request.getString("appSecret"))) {
                return true;
            }
        }
        return false;
    }

    private String payChannels(User user) {
        JSONArray signed = new JSONArray();
        JSONArray unsigned = new JSONArray();
        for (String[] channel : CHANNELS) {
            JSONObject bean = new JSONObject(true);
            bean.put("payChannelId", Integer.parseInt(channel[0]));
            bean.put("payChannelNameEN", channel[1]);
            bean.put("payChannelNameZH", channel[2]);
            bean.put("payChannelType", channel[0]);
            if (user.signedChannels.contains(channel[0])) {
                bean.put("status", channel[0].equals(user.currentChannel) ? "1" : "2");
                signed.add(bean);
            } else {
                bean.put("status", user.cancelledChannels.contains(channel[0]) ? "4" : "0");
                unsigned.add(bean);
            }
        }
        return ok(new JSONObject().fluentPut("signedPayChannel", signed).fluentPut("unSignPayChannel", unsigned));
    }

    private String signPayChannel(String openId, String type) {
        boolean known = false;
        for (String[] channel : CHANNELS) {
            known |= channel[0].equals(type);
        }
        if (!known) {
            return answer("0000", "成功", "B3150851", "不支持的支付渠道", null);
        }
        String orderNum = "SO" + String.format("%010d", ++serial);
        signOrders.put(orderNum, new String[]{openId, type, "01"});
        JSONObject data = new JSONObject(true);
        data.put("orderNum", orderNum);
        data.put("payChannelType", type);
        data.put("userId", openId);
        if ("31".equals(type)) {
            data.put("token", baseUrl() + "/subwaycode/alipay/agreement?orderNum=" + orderNum);
        } else if ("41".equals(type)) {
            data.put("token", new JSONObject(true).fluentPut("appid", "wx-local-subwaycode")
                    .fluentPut("pre_entrustweb_id", orderNum).toJSONString());
        }
        return ok(data);
    }

    /** The channel type of a signed channel id or of a signed signing order, else null. */
    private String signedChannel(String openId, User user, String channelOrOrder) {
        if (channelOrOrder == null) {
            return null;
        }
        if (user.signedChannels.contains(channelOrOrder)) {
            return channelOrOrder;
        }
        String[] order = signOrders.get(channelOrOrder);
        if (order != null && order[0].equals(openId) && "00".equals(order[2])) {
            return order[1];
        }
        return null;
    }

    private String checkQrCodeData(User user) {
        if (user.cardNum.isEmpty() || user.currentChannel.isEmpty()) {
            return answer("0000", "成功", NO_PAY_CHANNEL, "当前无可用的支付方式", null);
        }
        for (JSONObject trip : user.trips) {
            if (!PAID.equals(trip.getString("paymentStatus"))) {
                String channel = trip.getString("payChannelType");
                JSONObject data = new JSONObject();
                data.put("exitHashValue", trip.get("exitHashValue"));
                data.put("payAmount", trip.get("transTotalAmount"));
                String code = "41".equals(channel) ? UNPAID_WECHAT : "61".equals(channel) ? UNPAID_UNION : UNPAID_ALIPAY;
                return answer("0000", "成功", code, "您有乘车费用支付失败", data);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("cardNum", user.cardNum);
        data.put("qrCodeNub", String.valueOf(offlineCodes));
        data.put("qrCodeLength", "60");
        data.put("qrCodeTime", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("payChannelID", user.currentChannel);
        data.put("payChannelType", user.currentChannel);
        data.put("blackListStatus", "0");
        return ok(data);
    }

    /**
     * The signature is 0x01, the expiry (4 bytes, seconds since 2017-01-01 UTC+8, big-endian) and
     * the first 16 bytes of SHA-256 over the user, the public key and the expiry.
     */
    private String signQrCode(String openId, User user, String publicKey) {
        if (user.cardNum.isEmpty()) {
            return failure("乘车码业务未开通");
        }
        if (publicKey == null || publicKey.isEmpty()) {
            return failure("公钥为空");
        }
        user.publicKey = publicKey;
        long expiry = System.currentTimeMillis() / 1000 - BASE_SECONDS + SIGNATURE_DAYS * 24L * 3600;
        byte[] mac = sha256(openId + "|" + publicKey + "|" + expiry);
        byte[] signature = new byte[21];
        signature[0] = 1;
        signature[1] = (byte) (expiry >> 24);
        signature[2] = (byte) (expiry >> 16);
        signature[3] = (byte) (expiry >> 8);
        signature[4] = (byte) expiry;
        System.arraycopy(mac, 0, signature, 5, 16);
        return ok(new JSONObject().fluentPut("signatureData", Base64.getEncoder().encodeToString(signature)));
    }

    /** Names the user in the invoice pages' address without showing the token. */
    private static String invoiceKey(String openId, User user) {
        return hash("invoice|" + openId + "|" + user.token);
    }

    /** A GET shows the page; the make page's form posts paymentId and title to make that trip's invoice. */
    private String invoicePage(String rest, String body) {
        String[] parts = rest.split("/");
        User user = null;
        for (Map.Entry<String, User> entry : users.entrySet()) {
            if (invoiceKey(entry.getKey(), entry.getValue()).equals(parts[0])) {
                user = entry.getValue();
            }
        }
        if (user == null || parts.length != 2 || !parts[1].equals("make") && !parts[1].equals("made")) {
            return null;
        }
        String note = "";
        if (parts[1].equals("make") && !body.isEmpty()) {
            Map<String, String> form = new HashMap<>();
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), decode(pair.substring(eq + 1)).trim());
                }
            }
            JSONObject trip = null;
            for (JSONObject paid : user.trips) {
                if (paid.getString("paymentId").equals(form.get("paymentId")) && invoiceable(paid)) {
                    trip = paid;
                }
            }
            String title = form.get("title");
            if (trip == null || title == null || title.isEmpty()) {
                note = trip == null ? "该行程不可开票" : "请填写发票抬头";
            } else {
                invoices.put(trip.getString("paymentId"), new JSONObject(true)
                        .fluentPut("invoiceNo", String.format("%012d", ++serial)).fluentPut("title", title));
                parts[1] = "made";
            }
        }
        boolean make = parts[1].equals("make");
        StringBuilder rows = new StringBuilder();
        for (JSONObject trip : user.trips) {
            JSONObject invoice = invoices.get(trip.getString("paymentId"));
            if (make ? invoiceable(trip) : invoice != null) {
                rows.append("<li>").append(html(trip.getString("startStation"))).append(" → ")
                        .append(html(trip.getString("endStation"))).append(" · ")
                        .append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                .format(new Date(Long.parseLong(trip.getString("exitMillis")))))
                        .append(" · ¥").append(String.format(Locale.ROOT, "%.2f", parseInt(trip.getString("transAmount")) / 100.0));
                if (make) {
                    rows.append("<form method=\"post\"><input type=\"hidden\" name=\"paymentId\" value=\"")
                            .append(html(trip.getString("paymentId"))).append("\"><input name=\"title\" placeholder=\"发票抬头\" required>")
                            .append("<button type=\"submit\">开具发票</button></form>");
                } else {
                    rows.append(" · 发票号 ").append(invoice.getString("invoiceNo")).append(" · 抬头 ").append(html(invoice.getString("title")));
                }
                rows.append("</li>\n");
            }
        }
        String heading = make ? "电子发票" : "开票历史";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + heading + "</title></head>\n<body><h1>" + heading + "</h1>\n"
                + (note.isEmpty() ? "" : "<p>" + note + "</p>\n")
                + (rows.length() == 0 ? "<p>" + (make ? "暂无可开票的行程" : "暂无已开发票") + "</p>\n" : "<ul>\n" + rows + "</ul>\n")
                + "<a href=\"" + (make ? "made\">开票历史" : "make\">电子发票") + "</a></body></html>\n";
    }

    /** A paid, unrefunded trip with no invoice yet. */
    private boolean invoiceable(JSONObject trip) {
        return PAID.equals(trip.getString("paymentStatus")) && trip.getIntValue("refundStatus") == NOT_REFUNDED
                && !invoices.containsKey(trip.getString("paymentId"));
    }

    private static String html(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JSONObject trip(User user, String exitHash) {
        for (JSONObject trip : user.trips) {
            if (trip.getString("exitHashValue").equals(exitHash)) {
                return trip;
            }
        }
        return null;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String ok(Object data) {
        return answer("0000", "成功", OK, "成功", data);
    }

    private static String failure(String message) {
        return answer("0000", "成功", FAILED, message, null);
    }

    private static String answer(String resCode, String resMessage, String subCode, String subMessage, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("resCode", resCode);
        json.put("resMessage", resMessage);
        json.put("subCode", subCode);
        json.put("subMessage", subMessage);
        json.put("resData", data);
        return json.toJSONString();
    }

    private static String hash(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : sha256(text)) {
            hex.append(String.format("%02x", b));
        }
        return hex.substring(0, 32);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
