/*
 * Other operations of the metro server stand-in (see MetroServer): the addresses of the app's
 * configured web pages, the cloud ticket office that fixes a missing entry or exit on a ride code,
 * and the real-name check after a UnionPay sign-in (the Discover tab's offers are
 * DiscountOperations').
 *
 * State used: "configUrls" (page address by configuration code), "unionUsers" (the UnionPay user
 * each UnionPay auth code stands for, with the certNo of its real-name details), "users" and
 * "session" (see UserOperations).
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

final class WebOperations {

    static final String PREFIX = UserOperations.PREFIX;
    static final String CONFIG_URL = PREFIX + "systemConfig.getUrl.get";
    static final String CLOUD_BOM_UPDATE = PREFIX + "cloudbom.cloudBomUpdate.post";
    static final String CHECK_UNION_USER = PREFIX + "metropay.checkUnionUserMsg";

    /** The ride code already holds the passage the fix asks for; the app shows errMsg in a dialog. */
    static final String ALREADY_RECORDED = "0099";
    /** A required field of the request is empty or malformed. */
    static final String BAD_FIELD = "2005";

    /** Bytes of a ride code up to the end of its exit time (entry 29-36, exit 37-44). */
    private static final int PASSAGE_END = 45;
    /** The code's times are seconds of the UTC+8 clock. */
    private static final long UTC8_SECONDS = 28800;

    private WebOperations() {
    }

    static void register(MetroServer server) {
        server.register(CONFIG_URL, WebOperations::configUrl);
        server.register(CLOUD_BOM_UPDATE, WebOperations::cloudBomUpdate);
        server.register(CHECK_UNION_USER, WebOperations::checkUnionUser);
    }

    /** getUrl: the address configured under the request's code, in configUrl (and url). */
    static JSONObject configUrl(JSONObject request, JSONObject state) {
        String code = request.getString("code");
        JSONObject urls = state.getJSONObject("configUrls");
        String url = code == null || urls == null ? null : urls.getString(code);
        if (url == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no page configured for " + code);
        }
        JSONObject answer = MetroServer.success();
        answer.put("configUrl", url);
        answer.put("url", url);
        return answer;
    }

    /**
     * cloudBomUpdate: writes the passage the user could not make on the ride code qrcodeStr (hex)
     * and answers the updated code in qrcodeData. updateType "2" writes the entry (bytes 29-36),
     * "1" the exit (bytes 37-44): the terminal is the 4-character stationCode with gate 0000, the
     * time is updateTime ("yyyyMMddHHmmss", Shanghai time) as seconds of the UTC+8 clock. An entry
     * asked for a code whose entry is open (no exit after it), or an exit for a code with no open
     * entry, is refused with errCode 0099.
     */
    static JSONObject cloudBomUpdate(JSONObject request, JSONObject state) {
        JSONObject body = request.getJSONObject("_requestBody");
        if (body == null) {
            return MetroServer.failure(BAD_FIELD, "no update given");
        }
        String stationCode = body.getString("stationCode");
        String code = body.getString("qrcodeStr");
        String updateType = body.getString("updateType");
        if (stationCode == null || !stationCode.matches("[0-9A-Fa-f]{4}")) {
            return MetroServer.failure(BAD_FIELD, "stationCode must be 4 hex characters");
        }
        if (code == null || code.length() % 2 != 0 || code.length() < PASSAGE_END * 2 || !code.matches("[0-9A-Fa-f]+")) {
            return MetroServer.failure(BAD_FIELD, "qrcodeStr is not a ride code");
        }
        long seconds;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            format.setLenient(false);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            seconds = format.parse(body.getString("updateTime")).getTime() / 1000 + UTC8_SECONDS;
        } catch (ParseException | NullPointerException e) {
            return MetroServer.failure(BAD_FIELD, "updateTime must be yyyyMMddHHmmss");
        }
        String hex = code.toUpperCase(Locale.ROOT);
        boolean entryOpen = !isZero(field(hex, 29)) && isZero(field(hex, 37));
        int offset;
        if ("2".equals(updateType)) {
            if (entryOpen) {
                return MetroServer.failure(ALREADY_RECORDED, "已有进站记录，无需补进站");
            }
            offset = 29;
            // a new entry starts a new trip: the last exit no longer belongs to it
            hex = put(hex, 37, "00000000");
            hex = put(hex, 41, "00000000");
        } else if ("1".equals(updateType)) {
            if (!entryOpen) {
                return MetroServer.failure(ALREADY_RECORDED, "没有未出站的进站记录，无需补出站");
            }
            offset = 37;
        } else {
            return MetroServer.failure(BAD_FIELD, "updateType must be 1 or 2");
        }
        hex = put(hex, offset, stationCode.toUpperCase(Locale.ROOT) + "0000");
        hex = put(hex, offset + 4, String.format(Locale.ROOT, "%08X", seconds));
        JSONObject answer = MetroServer.success();
        answer.put("qrcodeData", hex);
        return answer;
    }

    /**
     * checkUnionUserMsg: whether the UnionPay user of authCode has the signed-in user's real-name
     * details (the same certNo), in isSame.
     */
    static JSONObject checkUnionUser(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String authCode = request.getString("authCode");
        JSONObject unionUsers = state.getJSONObject("unionUsers");
        JSONObject unionUser = authCode == null || unionUsers == null ? null : unionUsers.getJSONObject(authCode);
        if (unionUser == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "unknown UnionPay auth code");
        }
        String certNo = user.getString("certNo");
        JSONObject answer = MetroServer.success();
        answer.put("isSame", certNo != null && certNo.equalsIgnoreCase(unionUser.getString("certNo")));
        return answer;
    }

    /** The 4 bytes at a byte offset, as hex. */
    private static String field(String hex, int offset) {
        return hex.substring(offset * 2, offset * 2 + 8);
    }

    private static String put(String hex, int offset, String value) {
        return hex.substring(0, offset * 2) + value + hex.substring(offset * 2 + value.length());
    }

    private static boolean isZero(String field) {
        return "00000000".equals(field);
    }
}
