/*
 * Mine-tab operations of the metro server stand-in (see MetroServer), all but the system
 * settings for the signed-in user (the session of UserOperations): push settings, achievements,
 * the smart-building access codes with the menu row that leads to them, and the system settings
 * that switch rows of the Mine tab, the wallets and the ride tab on or off.
 *
 * State used, per user: "pushConfig" (allowed, noDisturb, startTime, endTime; absent means push
 * allowed and no quiet hours), "achieves" (achieveId, name, tag, level, upgradeLevel, canGet,
 * logoUrl, clickUrl, birth), "accessCodes" (qCode with its entrance: entranceName, bulidingName,
 * ...). A user with access codes has the access-card menu. "systemConfigs" (per code the entry
 * the screens read: configStatus "on"/"off" with its configDesc, or a page's name_cn, name_en,
 * icon and url), "systemStatus" (status, value), "travelConfig" (the ride tab's switches), the
 * user's family tickets (see FamilyTicketOperations).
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
    static final String SYSTEM_STATUS = UserOperations.PREFIX + "systemConfig.get";
    static final String SYSTEM_CONFIGS = UserOperations.PREFIX + "systemConfig.batchGet";
    static final String TRAVEL_CONFIG = UserOperations.PREFIX + "system.getTravelConfigMenu";

    private MineOperations() {
    }

    static void register(MetroServer server) {
        server.register(GET_PUSH_CONFIG, MineOperations::getPushConfig);
        server.register(SAVE_PUSH_CONFIG, MineOperations::savePushConfig);
        server.register(ACHIEVEMENTS, MineOperations::achievements);
        server.register(ACCESS_CODES, MineOperations::accessCodes);
        server.register(ACCESS_MENU, MineOperations::accessMenu);
        server.register(SYSTEM_STATUS, MineOperations::systemStatus);
        server.register(SYSTEM_CONFIGS, MineOperations::systemConfigs);
        server.register(TRAVEL_CONFIG, MineOperations::travelConfig);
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

    /** systemConfig.get: the system's status and its value. */
    static JSONObject systemStatus(JSONObject request, JSONObject state) {
        JSONObject status = state.getJSONObject("systemStatus");
        JSONObject answer = MetroServer.success();
        answer.put("status", status == null ? null : status.getString("status"));
        answer.put("value", status == null ? null : status.getString("value"));
        return answer;
    }

    /**
     * systemConfig.batchGet: the settings of the codes in codesJson (a JSON array of codes, or
     * codes separated by commas), every setting when it names none, in data by code; userId is the
     * signed-in user's, if any.
     */
    static JSONObject systemConfigs(JSONObject request, JSONObject state) {
        JSONObject configs = state.getJSONObject("systemConfigs");
        if (configs == null) {
            configs = new JSONObject();
        }
        String codesJson = request.getString("codesJson");
        JSONObject data = new JSONObject();
        if (isEmpty(codesJson)) {
            data.putAll(configs);
        } else {
            for (Object code : codesJson.trim().startsWith("[") ? JSONArray.parseArray(codesJson)
                    : java.util.Arrays.asList(codesJson.split(","))) {
                String key = String.valueOf(code).trim();
                if (configs.containsKey(key)) {
                    data.put(key, configs.get(key));
                }
            }
        }
        JSONObject user = UserOperations.sessionUser(state);
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        answer.put("userId", user == null ? null : user.getString("userId"));
        return answer;
    }

    /**
     * getTravelConfigMenu: the ride tab's switches and new-city notice, with the signed-in user's
     * family tickets: state true when one is open, else familyTicketStatus "CLOSE" (all closed) or
     * "INACTIVE" (none).
     */
    static JSONObject travelConfig(JSONObject request, JSONObject state) {
        JSONObject answer = MetroServer.success();
        JSONObject config = state.getJSONObject("travelConfig");
        if (config != null) {
            answer.putAll(config);
        }
        // The new cities' notice, as the interconnection's popup template answers it.
        answer.put("popupTemplate", state.getString("connectPopupTemplate"));
        JSONObject user = UserOperations.sessionUser(state);
        if (user != null) {
            JSONArray tickets = FamilyTicketOperations.account(state, user).getJSONArray("tickets");
            String family = tickets.isEmpty() ? "INACTIVE" : "CLOSE";
            for (int i = 0; i < tickets.size(); i++) {
                if (FamilyTicketOperations.OPEN.equals(tickets.getJSONObject(i).getString("qrCodeState"))) {
                    family = "ACTIVE";
                }
            }
            answer.put("state", "ACTIVE".equals(family));
            answer.put("familyTicketStatus", family);
        }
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
