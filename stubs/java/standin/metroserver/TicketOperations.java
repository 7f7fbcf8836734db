/*
 * Ride-code operations of the metro server stand-in (see MetroServer): the Shanghai ride
 * code of the signed-in user, the ride-code skins, the identity check before opening Metro Pay,
 * and the awards and the trip rating of the entry and exit success pages.
 *
 * State used: "users" (isOpenMetropay, metropayType, mobile, userId, certNo, isCertBody,
 * rideCodeState: "EMERGENCY" while the account's ride-code service is down, so that only the
 * emergency platform gives codes; see UserOperations), "session", "skins" (imgId, title, imageUrl, invalidTime, isDefault: the
 * defaults for a user who never chose), "verifiedTypes" (verifiedCode, verifiedName,
 * verifiedNameEn), "appMarkets" (the success pages' awards: title, textTitle, btnTitle, btnType,
 * btnUrl, imageUrl; loginOnly for those offered to a signed-in user only), "travelScoreTags"
 * (tagId, tagName). What the server learns: "skinChoice" (userId to the imgId chosen), a user's
 * isCertBody and userCertStatus once the identity is checked (and the ID card number of a user
 * who had none on record), "travelScores" (userId, score, tagIds, remark of each rating).
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class TicketOperations {

    static final String GET_QR_CODE = UserOperations.PREFIX + "user.getQrCodeOrRefresh.get";
    static final String GET_EMERGENCY_QR_CODE = "com.bangdao.metro.emergency.qrcode.getQrCodeOrRefresh.get";
    static final String GET_SKINS = UserOperations.PREFIX + "advBanner.getWechatSkinList";
    static final String CHANGE_SKIN = UserOperations.PREFIX + "advBanner.changeWechatSkinDefault";

    static final String GET_VERIFIED_TYPES = UserOperations.PREFIX + "verified.getVerifiedType.get";
    static final String VERIFY_IDENTITY = UserOperations.PREFIX + "verified.userVerified.get";
    static final String APP_MARKETS = UserOperations.PREFIX + "operationBanner.getAppMarketList.get";
    static final String SCORE_TAGS = UserOperations.PREFIX + "operationBanner.queryScoreMessage.get";
    static final String CREATE_SCORE = UserOperations.PREFIX + "operationBanner.createTravelScore.post";

    /** A trip rating out of range, or with a tag the server does not offer. */
    static final String BAD_SCORE = "3505";

    /** The identity given does not match the one on record for the user. */
    static final String IDENTITY_MISMATCH = "3001";

    /** An ID card number that is no resident ID: not 18 characters, or a wrong check character. */
    static final String BAD_ID_NUMBER = "3002";

    /** The user has not opened Metro Pay, so there is no ride code to give. */
    static final String NOT_OPENED = "3504";

    /** The account's ride-code service is down: the app turns to the emergency platform. */
    static final String EMERGENCY = "0028";

    /** Minutes a code's data stays good from its generation, written in the dispersion factor. */
    static final int VALID_MINUTES = 1440;

    /** Seconds a code is good for before the app asks again. */
    static final String REFRESH_INTERVAL = "60";

    private TicketOperations() {
    }

    static void register(MetroServer server) {
        server.register(GET_QR_CODE, TicketOperations::getQrCode);
        server.register(GET_EMERGENCY_QR_CODE, TicketOperations::getEmergencyQrCode);
        server.register(GET_SKINS, TicketOperations::getSkins);
        server.register(CHANGE_SKIN, TicketOperations::changeSkin);
        server.register(GET_VERIFIED_TYPES, TicketOperations::getVerifiedTypes);
        server.register(VERIFY_IDENTITY, TicketOperations::verifyIdentity);
        server.register(APP_MARKETS, TicketOperations::appMarkets);
        server.register(SCORE_TAGS, TicketOperations::scoreTags);
        server.register(CREATE_SCORE, TicketOperations::createScore);
    }

    /**
     * getQrCodeOrRefresh: the data the app turns into the 128-byte ride code (mobile, account token
     * and auth code, channel and data MAC, card type, dispersion factor, process key, refresh
     * interval). Each hex field has the byte length the code operator checks; the account fields
     * are derived from the user, so the same user always gets the same account data, and the
     * factor carries the time of this answer. The request's device data
     * (cardNo, pid, metroType: phone model, app and system versions) and token (SDK type) are
     * echoed back in remark.
     */
    static JSONObject getQrCode(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (!"1".equals(user.getString("isOpenMetropay"))) {
            return MetroServer.failure(NOT_OPENED, "乘车码未开通");
        }
        if ("EMERGENCY".equals(user.getString("rideCodeState"))) {
            return MetroServer.failure(EMERGENCY, "乘车码服务繁忙，请使用应急乘车码");
        }
        JSONObject answer = codeData(user.getString("userId") + ":" + user.getString("mobile"), user.getString("mobile"),
                user.getString("userId"), "metropay".equals(user.getString("metropayType")) ? "01" : "02");
        answer.put("remark", request.getString("cardNo") + "/" + request.getString("pid") + "/"
                + request.getString("metroType") + "/" + request.getString("token"));
        return answer;
    }

    /**
     * The code data of one account (see getQrCode), derived from the seed text, so that the same
     * account always gets the same account data; the factor carries the time of this answer.
     */
    static JSONObject codeData(String seedText, String mobile, String uid, String cardType) {
        String seed = hex(seedText);
        JSONObject answer = MetroServer.success();
        answer.put("mobile", mobile);
        answer.put("metroUid", uid);
        answer.put("accountToken", seed.substring(0, 20).toUpperCase());
        answer.put("accountCertCode", seed.substring(20, 28).toUpperCase());
        answer.put("channelMac", seed.substring(28, 32).toUpperCase() + seed.substring(0, 4).toUpperCase());
        String key = hex(seed);
        answer.put("dataMac", key.substring(0, 8).toUpperCase());
        answer.put("factor", factor(System.currentTimeMillis()));
        answer.put("processKey", hex(key).toUpperCase());
        answer.put("cardType", cardType);
        answer.put("refreshInterval", REFRESH_INTERVAL);
        return answer;
    }

    /**
     * The emergency platform's getQrCodeOrRefresh: while the account's own ride-code service is
     * down, the user rides on a code of the emergency platform, its account data derived apart
     * from the regular one. It needs the face-check result (pubmsCode) and opened Metro Pay.
     */
    static JSONObject getEmergencyQrCode(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        if (!"1".equals(user.getString("isOpenMetropay"))) {
            return MetroServer.failure(NOT_OPENED, "乘车码未开通");
        }
        String pubmsCode = request.getString("pubmsCode");
        if (pubmsCode == null || pubmsCode.isEmpty()) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "pubmsCode is required");
        }
        JSONObject answer = codeData("emergency:" + user.getString("userId") + ":" + user.getString("mobile"),
                user.getString("mobile"), user.getString("userId"), "01");
        answer.put("remark", pubmsCode);
        return answer;
    }

    /** getWechatSkinList: the skins, isDefault "1" on the user's choice (or on the seeded default). */
    static JSONObject getSkins(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        JSONArray skins = state.getJSONArray("skins");
        String chosen = choices(state).getString(user.getString("userId"));
        JSONArray data = new JSONArray();
        for (int i = 0; skins != null && i < skins.size(); i++) {
            JSONObject skin = skins.getJSONObject(i).clone();
            if (chosen != null) {
                skin.put("isDefault", chosen.equals(skin.getString("imgId")) ? "1" : "0");
            }
            data.add(skin);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /** changeWechatSkinDefault: makes imgId the user's skin; an unknown id is refused. */
    static JSONObject changeSkin(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String imgId = request.getString("imgId");
        JSONArray skins = state.getJSONArray("skins");
        for (int i = 0; imgId != null && skins != null && i < skins.size(); i++) {
            if (imgId.equals(skins.getJSONObject(i).getString("imgId"))) {
                choices(state).put(user.getString("userId"), imgId);
                return MetroServer.success();
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no skin " + imgId);
    }

    /**
     * The skin the signed-in user chose, as the "wechatSkin" banner the Ride tab takes its skin
     * from (title, imageUrl; adsId the skin's imgId); null when the user chose none.
     */
    static JSONObject skinBanner(JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        String chosen = user == null ? null : choices(state).getString(user.getString("userId"));
        JSONArray skins = state.getJSONArray("skins");
        for (int i = 0; chosen != null && skins != null && i < skins.size(); i++) {
            JSONObject skin = skins.getJSONObject(i);
            if (chosen.equals(skin.getString("imgId"))) {
                JSONObject banner = new JSONObject();
                banner.put("showType", "wechatSkin");
                banner.put("adsId", chosen);
                banner.put("title", skin.getString("title"));
                banner.put("imageUrl", skin.getString("imageUrl"));
                return banner;
            }
        }
        return null;
    }

    /**
     * The dispersion factor: generation time (seconds of the UTC+8 clock the gates use), two zero
     * bytes, the minutes the data stays good; 8 bytes in hex.
     */
    static String factor(long nowMillis) {
        long seconds = nowMillis / 1000 + 8 * 3600;
        return String.format("%08X", seconds) + "0000" + String.format("%04X", VALID_MINUTES);
    }

    /** getVerifiedType: the kinds of identity document, in verifiedTypeList. */
    static JSONObject getVerifiedTypes(JSONObject request, JSONObject state) {
        JSONObject answer = MetroServer.success();
        JSONArray types = state.getJSONArray("verifiedTypes");
        answer.put("verifiedTypeList", types == null ? new JSONArray() : types);
        return answer;
    }

    /**
     * userVerified: checks the signed-in user's identity. The name must be given and the document
     * type known; an ID card ("0") must carry the number on record for the user (the stand-in's
     * register of identities is its user data), or, for a user with none, a resident ID number with
     * a right check character, which is then recorded; other documents are taken as given. Success
     * marks the user certified (isCertBody and userCertStatus "1").
     */
    static JSONObject verifyIdentity(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "not signed in");
        }
        String certNo = request.getString("certNo");
        String certType = request.getString("certType");
        String realName = request.getString("realName");
        if (realName == null || realName.trim().isEmpty() || certNo == null || certNo.isEmpty()) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "name and document number are required");
        }
        if (!knownType(state, certType)) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no document type " + certType);
        }
        if ("0".equals(certType) && user.getString("certNo") == null) {
            if (!isResidentId(certNo)) {
                return MetroServer.failure(BAD_ID_NUMBER, "身份证号码有误");
            }
            user.put("certNo", certNo.toUpperCase());
        }
        if ("0".equals(certType) && !certNo.equalsIgnoreCase(user.getString("certNo"))) {
            return MetroServer.failure(IDENTITY_MISMATCH, "证件信息与实名信息不符");
        }
        user.put("isCertBody", "1");
        user.put("userCertStatus", "1");
        return MetroServer.success();
    }

    /**
     * An 18-digit resident ID number (GB 11643): 17 digits and a check character, the weighted sum
     * of the digits (weights 2^(17-i) mod 11) taken mod 11 picking it from "10X98765432".
     */
    static boolean isResidentId(String certNo) {
        if (!certNo.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (certNo.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(certNo.charAt(17));
    }

    private static boolean knownType(JSONObject state, String certType) {
        JSONArray types = state.getJSONArray("verifiedTypes");
        for (int i = 0; certType != null && types != null && i < types.size(); i++) {
            if (certType.equals(types.getJSONObject(i).getString("verifiedCode"))) {
                return true;
            }
        }
        return false;
    }

    /** getAppMarketList: the awards offered, those marked loginOnly only to a signed-in user. */
    static JSONObject appMarkets(JSONObject request, JSONObject state) {
        boolean signedIn = UserOperations.sessionUser(state) != null;
        JSONArray markets = state.getJSONArray("appMarkets");
        JSONArray list = new JSONArray();
        for (int i = 0; markets != null && i < markets.size(); i++) {
            JSONObject market = markets.getJSONObject(i);
            if (signedIn || !market.getBooleanValue("loginOnly")) {
                JSONObject item = market.clone();
                item.remove("loginOnly");
                list.add(item);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("marketInfoList", list);
        return answer;
    }

    /** queryScoreMessage: the tags a trip rating may carry. */
    static JSONObject scoreTags(JSONObject request, JSONObject state) {
        JSONArray tags = state.getJSONArray("travelScoreTags");
        JSONObject answer = MetroServer.success();
        answer.put("travelScoreTag", tags == null ? new JSONArray() : tags);
        return answer;
    }

    /**
     * createTravelScore: keeps the signed-in user's rating of the trip (score 1 to 5, the tags
     * among those offered, a remark) and thanks for it in errMsg.
     */
    static JSONObject createScore(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        JSONObject body = request.getJSONObject("_requestBody");
        int score = body == null ? 0 : body.getIntValue("score");
        if (score < 1 || score > 5) {
            return MetroServer.failure(BAD_SCORE, "the score is 1 to 5");
        }
        JSONArray tagIds = body.getJSONArray("tagIds");
        JSONArray offered = state.getJSONArray("travelScoreTags");
        for (int i = 0; tagIds != null && i < tagIds.size(); i++) {
            boolean known = false;
            for (int j = 0; offered != null && j < offered.size(); j++) {
                known |= tagIds.getString(i).equals(offered.getJSONObject(j).getString("tagId"));
            }
            if (!known) {
                return MetroServer.failure(BAD_SCORE, "no tag " + tagIds.getString(i));
            }
        }
        JSONObject rating = new JSONObject();
        rating.put("userId", user.getString("userId"));
        rating.put("score", score);
        rating.put("tagIds", tagIds == null ? new JSONArray() : tagIds);
        rating.put("remark", body.getString("remark"));
        JSONArray scores = state.getJSONArray("travelScores");
        if (scores == null) {
            scores = new JSONArray();
            state.put("travelScores", scores);
        }
        scores.add(rating);
        JSONObject answer = MetroServer.success();
        answer.put("errMsg", "感谢您的评价");
        return answer;
    }

    private static JSONObject choices(JSONObject state) {
        JSONObject choices = state.getJSONObject("skinChoice");
        if (choices == null) {
            choices = new JSONObject();
            state.put("skinChoice", choices);
        }
        return choices;
    }

    /** MD5 of the text, 32 hex digits. */
    static String hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
