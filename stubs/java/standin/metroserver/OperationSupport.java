/*
 * Shared helpers of the metro server stand-in's operation groups for suggestions, apology
 * letters, lost and found, coupons and lotteries, ride records: the signed-in user's own data is
 * kept in top-level maps keyed by userId ("suggestions", "coupons", ...), and pages are 1-based.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class OperationSupport {

    private OperationSupport() {
    }

    static JSONObject notSignedIn() {
        return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
    }

    static JSONObject missing(String what) {
        return MetroServer.failure(UserOperations.MISSING_FIELD, what + " is required");
    }

    /** The list kept for the user under the top-level map key, created empty when absent. */
    static JSONArray userList(JSONObject state, String key, JSONObject user) {
        JSONObject byUser = state.getJSONObject(key);
        if (byUser == null) {
            byUser = new JSONObject();
            state.put(key, byUser);
        }
        String userId = user.getString("userId");
        JSONArray list = byUser.getJSONArray(userId);
        if (list == null) {
            list = new JSONArray();
            byUser.put(userId, list);
        }
        return list;
    }

    /** The object kept for the user under the top-level map key, created empty when absent. */
    static JSONObject userObject(JSONObject state, String key, JSONObject user) {
        JSONObject byUser = state.getJSONObject(key);
        if (byUser == null) {
            byUser = new JSONObject();
            state.put(key, byUser);
        }
        String userId = user.getString("userId");
        JSONObject object = byUser.getJSONObject(userId);
        if (object == null) {
            object = new JSONObject();
            byUser.put(userId, object);
        }
        return object;
    }

    /** Entries of page (1-based; below 1 counts as 1) of pageSize entries (below 1: all). */
    static JSONArray page(JSONArray all, int page, int pageSize) {
        JSONArray result = new JSONArray();
        if (pageSize < 1) {
            result.addAll(all);
            return result;
        }
        int from = (Math.max(page, 1) - 1) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            result.add(all.get(i));
        }
        return result;
    }

    static int pageCount(int size, int pageSize) {
        return pageSize < 1 ? 1 : (size + pageSize - 1) / pageSize;
    }

    /** A new id: prefix and the next number of the counter kept in the state under counterKey. */
    static String nextId(JSONObject state, String counterKey, String prefix) {
        int next = state.getIntValue(counterKey) + 1;
        state.put(counterKey, next);
        return prefix + next;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
