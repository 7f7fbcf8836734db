/*
 * Coupon and lottery operations of the metro server stand-in (see MetroServer): the signed-in
 * user's ride coupons and lottery prizes by state, redeeming a promotion code, and resetting the
 * count of coupons the user has not seen yet.
 *
 * State used: "userCoupons" by userId, each a UserCoupon (couponCode, prizeName, prizeAmount,
 * prizeDesc, expiryTime, imgUrl, linkUrl, useIntroduce, ...) with "kind" ("coupon" for a ride
 * coupon, "lottery" for a lottery prize) and "state" ("GRANTED", "USED"; a granted one whose
 * expiryTime has passed reads as "EXPIRE"), "promotionCodes" (code to the coupon it grants; each
 * code can be redeemed once), "unreadCoupons" by userId. Learned: redeemed codes are removed.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Every handler registered here first looks up the session user and answers not-signed-in without
 * one, then reads and changes the shared state object in place, so a redeemed code and a raised
 * unread count carry over to later calls. Expiry is never written back to a coupon: list works it
 * out through stateOf on each call by comparing expiryTime with the current time, and a coupon
 * whose expiryTime is zero or missing never reads as expired.
 */
final class CouponOperations {

    static final String COUPON_LIST = UserOperations.PREFIX + "coupon.getCounponList";
    static final String LOTTERY_LIST = UserOperations.PREFIX + "promotion.queryUserCoupon.get";
    static final String EXCHANGE = UserOperations.PREFIX + "promotion.exchangePromotion.get";
    static final String RESET_UNREAD = UserOperations.PREFIX + "coupon.updateUnReadCount";

    /** The promotion code is unknown or has been redeemed already. */
    static final String BAD_CODE = "7001";

    private CouponOperations() {
    }

    static void register(MetroServer server) {
        server.register(COUPON_LIST, (request, state) -> list(request, state, "coupon"));
        server.register(LOTTERY_LIST, (request, state) -> list(request, state, "lottery"));
        server.register(EXCHANGE, CouponOperations::exchange);
        server.register(RESET_UNREAD, CouponOperations::resetUnread);
    }

    /**
     * getCounponList / queryUserCoupon: a page (pageNum, pageSize) of the user's coupons or
     * lotteries in the state asked for (status: GRANTED, USED or EXPIRE; empty for all), each with
     * defrayState set to that state, in userCoupon; totalPage.
     */
    static JSONObject list(JSONObject request, JSONObject state, String kind) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        String status = request.getString("status");
        long now = System.currentTimeMillis();
        JSONArray matching = new JSONArray();
        JSONArray coupons = OperationSupport.userList(state, "userCoupons", user);
        for (int i = 0; i < coupons.size(); i++) {
            JSONObject coupon = coupons.getJSONObject(i);
            if (!kind.equals(coupon.getString("kind"))) {
                continue;
            }
            String couponState = stateOf(coupon, now);
            if (OperationSupport.isEmpty(status) || status.equals(couponState)) {
                JSONObject row = new JSONObject();
                row.putAll(coupon);
                row.remove("kind");
                row.remove("state");
                row.put("defrayState", couponState);
                matching.add(row);
            }
        }
        int pageSize = request.getIntValue("pageSize");
        JSONObject answer = MetroServer.success();
        answer.put("userCoupon", OperationSupport.page(matching, request.getIntValue("pageNum"), pageSize));
        answer.put("totalPage", OperationSupport.pageCount(matching.size(), pageSize));
        return answer;
    }

    /**
     * exchangePromotion: redeems couponCode for the user: the coupon it grants is added as
     * GRANTED (and unseen), and the code cannot be used again.
     */
    static JSONObject exchange(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        String code = request.getString("couponCode");
        if (OperationSupport.isEmpty(code)) {
            return OperationSupport.missing("couponCode");
        }
        JSONObject codes = state.getJSONObject("promotionCodes");
        JSONObject granted = codes == null ? null : codes.getJSONObject(code.trim());
        if (granted == null) {
            return MetroServer.failure(BAD_CODE, "this code is not valid or has been used");
        }
        codes.remove(code.trim());
        JSONObject coupon = new JSONObject();
        coupon.putAll(granted);
        coupon.put("couponCode", code.trim());
        coupon.put("userId", user.getString("userId"));
        coupon.put("activeTime", System.currentTimeMillis());
        coupon.put("grantType", "exchange");
        coupon.put("state", "GRANTED");
        OperationSupport.userList(state, "userCoupons", user).add(0, coupon);
        JSONObject unread = unread(state);
        unread.put(user.getString("userId"), unread.getIntValue(user.getString("userId")) + 1);
        JSONObject answer = MetroServer.success();
        answer.put("errMsg", "兑换成功");
        return answer;
    }

    /** updateUnReadCount: the user has now seen every coupon. */
    static JSONObject resetUnread(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        unread(state).put(user.getString("userId"), 0);
        return MetroServer.success();
    }

    static String stateOf(JSONObject coupon, long now) {
        String couponState = coupon.getString("state");
        long expiry = coupon.getLongValue("expiryTime");
        if ("GRANTED".equals(couponState) && expiry > 0 && expiry < now) {
            return "EXPIRE";
        }
        return couponState;
    }

    private static JSONObject unread(JSONObject state) {
        JSONObject unread = state.getJSONObject("unreadCoupons");
        if (unread == null) {
            unread = new JSONObject();
            state.put("unreadCoupons", unread);
        }
        return unread;
    }
}
