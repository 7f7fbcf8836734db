/*
 * Mine-tab operations of the metro server stand-in (see MetroServer), all for the signed-in user
 * (the session of UserOperations): push settings, achievements, and the smart-building access
 * codes with the menu row that leads to them.
 *
 * State used, per user: "pushConfig" (allowed, noDisturb, startTime, endTime; absent means push
 * allowed and no quiet hours), "achieves" (achieveId, name, tag, level, upgradeLevel, canGet,
 * logoUrl, clickUrl, birth), "accessCodes" (qCode with its entrance: entranceName, bulidingName,
 * ...). A user with access codes has the access-card menu.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class MineOperations {

    static final String GET_PUSH_CONFIG = UserOperations.PREFIX + "push.getPushConfig.get";
    static final String SAVE_PUSH_CONFIG = UserOperations.PREFIX + "push.pushConfig.post";
    static final String ACHIEVEMENTS = UserOperations.PREFIX + "achieve.getUserAchieveInfo";
    static final String ACCESS_CODES = UserOperations.PREFIX + "accessCard.qrCodeNew";
    static final String ACCESS_MENU = UserOperations.PREFIX + "accessCard.showMenu";

    private MineOperations() {
    }

    static void register(MetroServer server) {
        server.register(GET_PUSH_CONFIG, MineOperations::getPushConfig);
        server.register(SAVE_PUSH_CONFIG, MineOperations::savePushConfig);
        server.register(ACHIEVEMENTS, MineOperations::achievements);
        server.register(ACCESS_CODES, MineOperations::accessCodes);
        server.register(ACCESS_MENU, MineOperations::accessMenu);
    }

    /** getPushConfig: the user's push settings; "1" allowed and "0" quiet hours when never saved. */
    static JSONObject getPushConfig(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return notSignedIn();
        }
        JSONObject config = user.getJSONObject("pushConfig");
        JSONObject answer = MetroServer.success();
        answer.put("allowed", config == null ? "1" : config.getString("allowed"));
        answer.put("noDisturb", config == null ? "0" : config.getString("noDisturb"));
        answer.put("startTime", config == null ? null : config.getString("startTime"));
        answer.put("endTime", config == null ? null : config.getString("endTime"));
        return answer;
    }

    /**
     * pushConfig: saves the user's push settings. allowed and noDisturb are "0" or "1"; quiet
     * hours ("1") need a start and an end time.
     */
    static JSONObject savePushConfig(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return notSignedIn();
        }
        String allowed = request.getString("allowed");
        String noDisturb = request.getString("noDisturb");
        if (!isFlag(allowed) || !isFlag(noDisturb)) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "allowed and noDisturb are \"0\" or \"1\"");
        }
        if ("1".equals(noDisturb) && (isEmpty(request.getString("startTime")) || isEmpty(request.getString("endTime")))) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "quiet hours need a start and an end time");
        }
        JSONObject config = new JSONObject();
        config.put("allowed", allowed);
        config.put("noDisturb", noDisturb);
        config.put("startTime", request.getString("startTime"));
        config.put("endTime", request.getString("endTime"));
        user.put("pushConfig", config);
        return MetroServer.success();
    }

    /** getUserAchieveInfo: the user's achievements and how many of them can be claimed (canGet). */
    static JSONObject achievements(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return notSignedIn();
        }
        JSONArray achieves = user.getJSONArray("achieves");
        if (achieves == null) {
            achieves = new JSONArray();
        }
        int count = 0;
        for (int i = 0; i < achieves.size(); i++) {
            if (achieves.getJSONObject(i).getBooleanValue("canGet")) {
                count++;
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("achieves", achieves);
        answer.put("achieveCount", count);
        return answer;
    }

    /** qrCodeNew: the user's building access codes, each with its entrance. */
    static JSONObject accessCodes(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return notSignedIn();
        }
        JSONArray codes = user.getJSONArray("accessCodes");
        JSONObject answer = MetroServer.success();
        answer.put("data", codes == null ? new JSONArray() : codes);
        return answer;
    }

    /** showMenu: whether the user may use building access (has any access code). */
    static JSONObject accessMenu(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return notSignedIn();
        }
        JSONArray codes = user.getJSONArray("accessCodes");
        JSONObject answer = MetroServer.success();
        answer.put("data", codes != null && !codes.isEmpty());
        return answer;
    }

    private static JSONObject notSignedIn() {
        return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
    }

    private static boolean isFlag(String value) {
        return "0".equals(value) || "1".equals(value);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
