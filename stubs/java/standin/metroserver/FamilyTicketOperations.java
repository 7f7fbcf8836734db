/*
 * Family-ticket operations of the metro server stand-in (see MetroServer), area A5: the bills of
 * the rides that family members took on the user's account.
 *
 * State used: "users" and "session" (see UserOperations); "familyOrders" (userId to the user's
 * family-ticket bills, newest first: assetsFlowId, orderType, orderTitle, payAmount, payDate in
 * ms, tradeState, orderDet).
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.TimeZone;

final class FamilyTicketOperations {

    static final String ORDER_LIST = UserOperations.PREFIX + "familyTicket.orderList";

    static final int PAGE = 10;

    private FamilyTicketOperations() {
    }

    static void register(MetroServer server) {
        server.register(ORDER_LIST, FamilyTicketOperations::orderList);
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
            JSONObject row = (JSONObject) order.clone();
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
