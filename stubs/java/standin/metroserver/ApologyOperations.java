/*
 * Apology-letter operations of the metro server stand-in (see MetroServer): the delay certificates
 * sent to the signed-in user, and the user's e-mail subscription to the letters of chosen lines.
 *
 * State used: "apologyLetters" by userId (letterTitle, effectTime, letterContext, letterSeal,
 * letterInvocing), "letterSubscriptions" by userId (isSubscription "on" or "off", email, lineList as
 * the client wrote it). A user who never subscribed reads "off", no e-mail and lineList "[]".
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONObject;

final class ApologyOperations {

    static final String LETTERS = UserOperations.PREFIX + "metroApology.getApologyLetter.get";
    static final String QUERY_SUBSCRIPTION = UserOperations.PREFIX + "metroApology.queryEmailSubscription";
    static final String SUBSCRIBE = UserOperations.PREFIX + "metroApology.emailSubscription";

    private ApologyOperations() {
    }

    static void register(MetroServer server) {
        server.register(LETTERS, ApologyOperations::letters);
        server.register(QUERY_SUBSCRIPTION, ApologyOperations::querySubscription);
        server.register(SUBSCRIBE, ApologyOperations::subscribe);
    }

    /** getApologyLetter: the user's letters, newest first as stored. */
    static JSONObject letters(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONObject answer = MetroServer.success();
        answer.put("apologyLetter", OperationSupport.userList(state, "apologyLetters", user));
        return answer;
    }

    /** queryEmailSubscription: the user's subscription in userBindEmail. */
    static JSONObject querySubscription(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONObject subscription = OperationSupport.userObject(state, "letterSubscriptions", user);
        JSONObject bind = new JSONObject();
        bind.put("isSubscription", subscription.getString("isSubscription") == null ? "off" : subscription.getString("isSubscription"));
        bind.put("email", subscription.getString("email") == null ? "" : subscription.getString("email"));
        bind.put("lineList", subscription.getString("lineList") == null ? "[]" : subscription.getString("lineList"));
        JSONObject answer = MetroServer.success();
        answer.put("userBindEmail", bind);
        return answer;
    }

    /**
     * emailSubscription: isSubscription "1" subscribes the e-mail address (required, with an @ and
     * a dot after it) to the letters of lineList; "0" ends the subscription and keeps the address.
     * The answer's errMsg says which was done.
     */
    static JSONObject subscribe(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        String isSubscription = request.getString("isSubscription");
        if (!"1".equals(isSubscription) && !"0".equals(isSubscription)) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "isSubscription is \"0\" or \"1\"");
        }
        String email = request.getString("email");
        JSONObject subscription = OperationSupport.userObject(state, "letterSubscriptions", user);
        if ("1".equals(isSubscription)) {
            if (!isEmail(email)) {
                return MetroServer.failure(UserOperations.MISSING_FIELD, "a valid e-mail address is required");
            }
            subscription.put("email", email);
            subscription.put("lineList", request.getString("lineList") == null ? "[]" : request.getString("lineList"));
            subscription.put("isSubscription", "on");
        } else {
            subscription.put("isSubscription", "off");
        }
        JSONObject answer = MetroServer.success();
        answer.put("errMsg", "1".equals(isSubscription) ? "订阅成功" : "已取消订阅");
        return answer;
    }

    static boolean isEmail(String email) {
        if (OperationSupport.isEmpty(email)) {
            return false;
        }
        int at = email.indexOf('@');
        return at > 0 && email.indexOf('.', at) > at + 1 && !email.endsWith(".");
    }
}
