/*
 * User operations of the metro server stand-in (see MetroServer): SMS codes, password and SMS
 * login, quick login through a third-party account (Alipay, WeChat, UnionPay) and binding it to a
 * phone, registration, the signed-in user's profile, password changes, logout, the country codes,
 * the message centre, the identity verification a risky login or reset waits for and the
 * real-name check.
 *
 * State used: "users" (userId, mobile, area, password, nickname, gender, avatar, level,
 * isCertBody, userCertStatus, isOpenMetropay, certNo (ID card number), bindings of loginSource to
 * third-party account, messages by sort, riskCheck "validate" for an account whose login and
 * password reset wait for identity verification), "smsCode" (the code every SMS carries),
 * "countries", "alipayAuth". What the server learns is kept in the state too: "session" (userId of
 * the signed-in user; this server serves one app, so the last sign-in is the session), "sentCodes"
 * (who was sent a code for which purpose), "pendingBinds" (third-party accounts waiting for a
 * phone, by loginKey), "riskPending" (the login or reset waiting for verification: its verifyId,
 * the token of the SMS module that verifies it, and verified once the code typed there matched).
 *
 * SMS code types: "1" register, "2" login by SMS, "3" bind a phone after quick login, "4" forgotten
 * password, "5" change the bound phone, "6" the identity verification a held login or reset waits
 * for.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Handlers that register() binds to the server's operation names answer each request from one
 * shared state JSONObject and change it in place, so later calls see earlier ones. No text message
 * ever goes out: sendCode and the identity check only record area, mobile and purpose in
 * sentCodes, and the code they accept is always the one fixed smsCode held in the state. Any
 * sign-in replaces "session", so there is only ever one signed-in user. A held login or reset only
 * goes through after identityCheck START, then VERIFY_SMS, then the matching riskConfirm call, in
 * that order.
 */
final class UserOperations {

    static final String PREFIX = "com.bangdao.metro.travel.";
    static final String SEND_CODE = PREFIX + "verification.mobileVerifCode.post";
    static final String LOGIN = PREFIX + "user.login.post";
    static final String REGISTER = PREFIX + "user.register.post";
    static final String QUICK_LOGIN = PREFIX + "user.quickLogin.post";
    static final String QUICK_LOGIN_BIND = PREFIX + "user.quickLoginBindNew.post";
    static final String ALIPAY_SIGN = PREFIX + "verification.alipayQuickLoginSign.post";
    static final String GET_USER_INFO = PREFIX + "user.getUserInfo.get";
    static final String UPDATE_USER_INFO = PREFIX + "user.updateUserInfo.post";
    static final String MODIFY_PASSWORD = PREFIX + "user.modifyPassword.post";
    static final String FORGET_PASSWORD = PREFIX + "user.forgetPwdStep2.post";
    static final String LOGOUT = PREFIX + "user.logout.post";
    static final String COUNTRY_CODES = PREFIX + "country.getCountryCode.get";
    static final String UNREAD_BY_SORT = PREFIX + "message.getUnreadMessageCountBySort";
    static final String SYNC_READ = PREFIX + "message.syncReadBatchNO.get";
    static final String CERTIFICATE_VERIFY = PREFIX + "metroAccount.certificateVerify.post";
    static final String CHANGE_BIND = PREFIX + "metroAccount.changeBind.post";
    static final String LOGOUT_APPLY = PREFIX + "metroAccount.logoutApply.post";
    static final String LOGIN_RISK_CONFIRM = PREFIX + "user.loginRiskConfirm.post";
    static final String FORGET_PWD_RISK_CONFIRM = PREFIX + "user.forgetPwdRiskConfirm.post";
    static final String REAL_NAME = PREFIX + "user.getRealName.get";
    static final String PARSE_AUTH_CODE = PREFIX + "user.parseAuthCode.post";
    /** The identity-check RPC of the verify-identity module (MICRpcServiceBiz). */
    static final String IDENTITY_CHECK = "mobileic.verify.dispatch";

    /** The mobile or the password is missing or does not match the account. */
    static final String WRONG_CREDENTIALS = "2001";
    /** The call needs a signed-in user and there is none. */
    static final String NOT_SIGNED_IN = "2002";
    /** The SMS code was not sent to this phone for this purpose, or it does not match. */
    static final String WRONG_CODE = "2003";
    /** The phone already has an account (register) or has none (login, forgotten password). */
    static final String PHONE_STATE = "2004";
    /** A required field of the request is empty. */
    static final String MISSING_FIELD = "2005";
    /** The signed-in user has not proved a real name. */
    static final String NOT_CERTIFIED = "2006";
    /** The third-party account is bound to another user. */
    static final String BOUND_ELSEWHERE = "2010";
    /** A held login or reset is confirmed before the identity verification it waits for is done. */
    static final String NOT_VERIFIED = "2011";
    /** SMS code type of the identity verification a held login or reset waits for. */
    static final String VERIFY_CODE_TYPE = "6";

    static final String DEFAULT_AREA = "86";
    /** A user's riskCheck that holds a login or password reset for identity verification. */
    static final String RISK_VALIDATE = "validate";

    private UserOperations() {
    }

    static void register(MetroServer server) {
        server.register(SEND_CODE, UserOperations::sendCode);
        server.register(LOGIN, UserOperations::login);
        server.register(REGISTER, UserOperations::registerUser);
        server.register(QUICK_LOGIN, UserOperations::quickLogin);
        server.register(QUICK_LOGIN_BIND, UserOperations::quickLoginBind);
        server.register(ALIPAY_SIGN, UserOperations::alipaySign);
        server.register(GET_USER_INFO, UserOperations::getUserInfo);
        server.register(UPDATE_USER_INFO, UserOperations::updateUserInfo);
        server.register(MODIFY_PASSWORD, UserOperations::modifyPassword);
        server.register(FORGET_PASSWORD, UserOperations::forgetPassword);
        server.register(LOGOUT, UserOperations::logout);
        server.register(COUNTRY_CODES, UserOperations::countryCodes);
        server.register(UNREAD_BY_SORT, UserOperations::unreadBySort);
        server.register(SYNC_READ, UserOperations::syncRead);
        server.register(CERTIFICATE_VERIFY, UserOperations::certificateVerify);
        server.register(CHANGE_BIND, UserOperations::changeBind);
        server.register(LOGOUT_APPLY, UserOperations::logoutApply);
        server.register(LOGIN_RISK_CONFIRM, (request, state) -> riskConfirm(state, "login"));
        server.register(FORGET_PWD_RISK_CONFIRM, (request, state) -> riskConfirm(state, "password"));
        server.register(REAL_NAME, UserOperations::realName);
        server.register(PARSE_AUTH_CODE, UserOperations::parseAuthCode);
        server.register(IDENTITY_CHECK, UserOperations::identityCheck);
    }

    /**
     * mobileVerifCode: "sends" the SMS code to area + mobile for the purpose in type, after checking
     * that the phone fits it (a new phone to register or bind anew, a known one to log in or reset).
     */
    static JSONObject sendCode(JSONObject request, JSONObject state) {
        String mobile = request.getString("mobile");
        String type = request.getString("type");
        if (isEmpty(mobile) || isEmpty(type)) {
            return MetroServer.failure(MISSING_FIELD, "mobile and type are required");
        }
        String area = area(request);
        JSONObject user = findUser(state, area, mobile);
        if (("1".equals(type) || "5".equals(type)) && user != null) {
            return MetroServer.failure(PHONE_STATE, "this phone number is already registered");
        }
        if (("2".equals(type) || "4".equals(type)) && user == null) {
            return MetroServer.failure(PHONE_STATE, "this phone number is not registered");
        }
        JSONObject sent = new JSONObject();
        sent.put("area", area);
        sent.put("mobile", mobile);
        sent.put("type", type);
        sentCodes(state).add(sent);
        return MetroServer.success();
    }

    /**
     * login: by password when one is given, else by the SMS code sent for login. Success signs the
     * user in and answers loginResultCode "1", an authToken and securityRes "accept".
     */
    static JSONObject login(JSONObject request, JSONObject state) {
        String mobile = request.getString("mobile");
        String password = request.getString("password");
        String verifyCode = request.getString("verifyCode");
        String area = area(request);
        JSONObject user = findUser(state, area, mobile);
        if (!isEmpty(password)) {
            if (user == null || !password.equals(user.getString("password"))) {
                return MetroServer.failure(WRONG_CREDENTIALS, "wrong phone number or password");
            }
        } else if (!isEmpty(verifyCode)) {
            if (user == null) {
                return MetroServer.failure(PHONE_STATE, "this phone number is not registered");
            }
            if (!useCode(state, area, mobile, "2", verifyCode)) {
                return MetroServer.failure(WRONG_CODE, "wrong verification code");
            }
        } else {
            return MetroServer.failure(MISSING_FIELD, "password or verification code is required");
        }
        if (RISK_VALIDATE.equals(user.getString("riskCheck"))) {
            return holdForVerification(state, "login", user, null);
        }
        JSONObject answer = signIn(state, user);
        answer.put("securityRes", "accept");
        return answer;
    }

    /** register: a new account for a phone that was sent the register code, with its password. */
    static JSONObject registerUser(JSONObject request, JSONObject state) {
        String mobile = request.getString("mobile");
        String password = request.getString("password");
        String verifyCode = request.getString("verifyCode");
        if (isEmpty(mobile) || isEmpty(password) || isEmpty(verifyCode)) {
            return MetroServer.failure(MISSING_FIELD, "mobile, password and verification code are required");
        }
        String area = area(request);
        if (findUser(state, area, mobile) != null) {
            return MetroServer.failure(PHONE_STATE, "this phone number is already registered");
        }
        if (!useCode(state, area, mobile, "1", verifyCode)) {
            return MetroServer.failure(WRONG_CODE, "wrong verification code");
        }
        JSONObject user = newUser(state, area, mobile);
        user.put("password", password);
        return signIn(state, user);
    }

    /**
     * quickLogin: the third-party account named by authCode under loginSource. An account bound to
     * a user signs that user in (loginResultCode "1"); an unbound one answers loginResultCode "2"
     * with the loginKey that binding a phone must send back (for WeChat also the mini program,
     * userName and authUrl, that confirms the binding).
     */
    static JSONObject quickLogin(JSONObject request, JSONObject state) {
        String loginSource = request.getString("loginSource");
        String authCode = request.getString("authCode");
        if (isEmpty(loginSource) || isEmpty(authCode)) {
            return MetroServer.failure(MISSING_FIELD, "loginSource and authCode are required");
        }
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject bindings = users.getJSONObject(i).getJSONObject("bindings");
            if (bindings != null && authCode.equals(bindings.getString(loginSource))) {
                return signIn(state, users.getJSONObject(i));
            }
        }
        JSONObject pendingBinds = state.getJSONObject("pendingBinds");
        if (pendingBinds == null) {
            pendingBinds = new JSONObject();
            state.put("pendingBinds", pendingBinds);
        }
        int count = state.getIntValue("quickLogins") + 1;
        state.put("quickLogins", count);
        String loginKey = loginSource + "-" + count;
        JSONObject pending = new JSONObject();
        pending.put("loginSource", loginSource);
        pending.put("authCode", authCode);
        pendingBinds.put(loginKey, pending);
        JSONObject answer = MetroServer.success();
        answer.put("loginResultCode", "2");
        answer.put("loginKey", loginKey);
        if ("wechat".equals(loginSource)) {
            answer.put("userName", "metro_bind");
            answer.put("authUrl", "pages/bind/bind?loginKey=" + loginKey);
        }
        return answer;
    }

    /**
     * quickLoginBindNew: binds the third-party account waiting under loginKey to the phone that was
     * sent the bind code, making an account for a new phone, and signs that user in.
     */
    static JSONObject quickLoginBind(JSONObject request, JSONObject state) {
        String mobile = request.getString("mobile");
        String verifyCode = request.getString("verifyCode");
        String loginKey = request.getString("loginKey");
        if (isEmpty(mobile) || isEmpty(verifyCode) || isEmpty(loginKey)) {
            return MetroServer.failure(MISSING_FIELD, "mobile, verification code and loginKey are required");
        }
        JSONObject pendingBinds = state.getJSONObject("pendingBinds");
        JSONObject pending = pendingBinds == null ? null : pendingBinds.getJSONObject(loginKey);
        if (pending == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no quick login waits under " + loginKey);
        }
        String area = area(request);
        if (!useCode(state, area, mobile, "3", verifyCode)) {
            return MetroServer.failure(WRONG_CODE, "wrong verification code");
        }
        JSONObject user = findUser(state, area, mobile);
        if (user == null) {
            user = newUser(state, area, mobile);
        }
        JSONObject bindings = user.getJSONObject("bindings");
        if (bindings == null) {
            bindings = new JSONObject();
            user.put("bindings", bindings);
        }
        bindings.put(pending.getString("loginSource"), pending.getString("authCode"));
        pendingBinds.remove(loginKey);
        return signIn(state, user);
    }

    /** alipayQuickLoginSign: the auth info string the Alipay SDK is started with. */
    static JSONObject alipaySign(JSONObject request, JSONObject state) {
        JSONObject alipay = state.getJSONObject("alipayAuth");
        if (alipay == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no Alipay sign-in configured");
        }
        JSONObject answer = MetroServer.success();
        answer.put("sign", "apiname=com.alipay.account.auth&app_id=" + alipay.getString("appId")
                + "&auth_type=AUTHACCOUNT&pid=" + alipay.getString("pid") + "&scope=kuaijie&target_id="
                + System.currentTimeMillis());
        return answer;
    }

    /** getUserInfo: the signed-in user's profile (never the password). */
    static JSONObject getUserInfo(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        JSONObject answer = MetroServer.success();
        answer.put("userId", user.getString("userId"));
        answer.put("userMobile", user.getString("mobile"));
        answer.put("nickname", user.getString("nickname"));
        answer.put("gender", user.getString("gender"));
        answer.put("avatar", user.getString("avatar"));
        answer.put("level", user.getString("level"));
        answer.put("isCertBody", user.getString("isCertBody"));
        answer.put("userCertStatus", user.getString("userCertStatus"));
        answer.put("isOpenMetropay", user.getString("isOpenMetropay"));
        answer.put("metropayType", user.getString("metropayType"));
        answer.put("hasPassword", isEmpty(user.getString("password")) ? "0" : "1");
        return answer;
    }

    /** updateUserInfo: sets the signed-in user's nickname, gender and avatar as given. */
    static JSONObject updateUserInfo(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        String nickname = request.getString("nickname");
        if (nickname != null && nickname.trim().isEmpty()) {
            return MetroServer.failure(MISSING_FIELD, "the nickname is empty");
        }
        for (String field : new String[]{"nickname", "gender"}) {
            if (request.getString(field) != null) {
                user.put(field, request.getString(field));
            }
        }
        if (request.getString("headImage") != null) {
            user.put("avatar", request.getString("headImage"));
        }
        return MetroServer.success();
    }

    /** modifyPassword: the signed-in user's password, when the old one matches. */
    static JSONObject modifyPassword(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        String newPassword = request.getString("newPassword");
        if (isEmpty(newPassword)) {
            return MetroServer.failure(MISSING_FIELD, "the new password is empty");
        }
        if (!String.valueOf(user.getString("password")).equals(request.getString("oldPassword"))) {
            return MetroServer.failure(WRONG_CREDENTIALS, "the old password is wrong");
        }
        user.put("password", newPassword);
        return MetroServer.success();
    }

    /**
     * forgetPwdStep2: a new password for the phone in the request body, once the code sent for a
     * forgotten password matches; answers securityRes "accept".
     */
    static JSONObject forgetPassword(JSONObject request, JSONObject state) {
        JSONObject body = request.getJSONObject("_requestBody");
        if (body == null || isEmpty(body.getString("mobile")) || isEmpty(body.getString("password"))) {
            return MetroServer.failure(MISSING_FIELD, "mobile and password are required");
        }
        String area = area(body);
        JSONObject user = findUser(state, area, body.getString("mobile"));
        if (user == null) {
            return MetroServer.failure(PHONE_STATE, "this phone number is not registered");
        }
        if (!useCode(state, area, body.getString("mobile"), "4", body.getString("verifyCode"))) {
            return MetroServer.failure(WRONG_CODE, "wrong verification code");
        }
        if (RISK_VALIDATE.equals(user.getString("riskCheck"))) {
            return holdForVerification(state, "password", user, body.getString("password"));
        }
        user.put("password", body.getString("password"));
        JSONObject answer = MetroServer.success();
        answer.put("securityRes", "accept");
        return answer;
    }

    /**
     * A login or password reset of a user whose riskCheck is "validate" waits in "riskPending"
     * until the identity verification it answers (securityRes "validate", verify_id, security_id)
     * is confirmed.
     */
    private static JSONObject holdForVerification(JSONObject state, String kind, JSONObject user, String password) {
        int count = state.getIntValue("riskChecks") + 1;
        state.put("riskChecks", count);
        JSONObject pending = new JSONObject();
        pending.put("kind", kind);
        pending.put("userId", user.getString("userId"));
        pending.put("password", password);
        state.put("riskPending", pending);
        pending.put("verifyId", "verify-" + user.getString("userId") + "-" + count);
        JSONObject answer = MetroServer.success();
        answer.put("securityRes", RISK_VALIDATE);
        answer.put("verify_id", pending.getString("verifyId"));
        answer.put("security_id", "security-" + user.getString("userId") + "-" + count);
        return answer;
    }

    /**
     * The identity-check RPC (MICRpcServiceBiz) of the verification a held login or reset waits
     * for, named by verifyId. Action START sends the SMS code to the user's phone and answers the
     * module to run (nextStep "sms", its token, and in data what the SMS screen starts with: the
     * masked phone, the verify action, the code's length, the send result); RESEND_SMS sends the
     * code again; VERIFY_SMS checks the code typed (data: validateData) against the codes sent, and
     * a match finishes the verification (finishCode "1000"). Answers in the RPC's own shape:
     * success false, with verifyMessage, for a request it cannot take.
     */
    static JSONObject identityCheck(JSONObject request, JSONObject state) {
        JSONObject pending = state.getJSONObject("riskPending");
        String verifyId = request.getString("verifyId");
        JSONObject user = pending == null || verifyId == null || !verifyId.equals(pending.getString("verifyId"))
                ? null : userById(state, pending.getString("userId"));
        if (user == null) {
            return identityFailure("no verification " + verifyId);
        }
        String action = request.getString("action");
        JSONObject answer = new JSONObject();
        answer.put("success", true);
        answer.put("verifyId", verifyId);
        if ("START".equals(action)) {
            sendVerifyCode(state, user);
            pending.put("token", "sms-" + verifyId);
            String mobile = user.getString("mobile");
            JSONObject data = new JSONObject();
            data.put("smsPhone", mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile);
            data.put("verifyAction", "VERIFY_SMS");
            data.put("smsCodeCount", state.getString("smsCode").length());
            data.put("resendResponse", sendResult());
            answer.put("nextStep", "sms");
            answer.put("token", pending.getString("token"));
            answer.put("data", data.toJSONString());
        } else if (!String.valueOf(request.getString("token")).equals(pending.getString("token"))) {
            return identityFailure("no module " + request.getString("token") + " runs for " + verifyId);
        } else if ("RESEND_SMS".equals(action)) {
            sendVerifyCode(state, user);
            answer.put("data", sendResult());
        } else if ("VERIFY_SMS".equals(action)) {
            JSONObject data = isEmpty(request.getString("data")) ? null : JSONObject.parseObject(request.getString("data"));
            if (useCode(state, area(user), user.getString("mobile"), VERIFY_CODE_TYPE,
                    data == null ? null : data.getString("validateData"))) {
                pending.put("verified", true);
                answer.put("verifyCode", "VALIDATECODE_VALIDATE_SUCCESS");
                answer.put("finish", true);
                answer.put("finishCode", "1000");
                answer.put("finishMessage", "verified");
            } else {
                answer.put("verifyCode", "VALIDATECODE_FAILURE");
                answer.put("verifyMessage", "wrong verification code");
            }
        } else {
            return identityFailure("unknown action " + action);
        }
        return answer;
    }

    private static void sendVerifyCode(JSONObject state, JSONObject user) {
        JSONObject sent = new JSONObject();
        sent.put("area", area(user));
        sent.put("mobile", user.getString("mobile"));
        sent.put("type", VERIFY_CODE_TYPE);
        sentCodes(state).add(sent);
    }

    /** The SMS screen's send result of a code that went out. */
    private static String sendResult() {
        JSONObject result = new JSONObject();
        result.put("code", "VALIDATECODE_SEND_SUCCESS");
        return result.toJSONString();
    }

    private static JSONObject identityFailure(String message) {
        JSONObject answer = new JSONObject();
        answer.put("success", false);
        answer.put("verifyMessage", message);
        return answer;
    }

    private static JSONObject userById(JSONObject state, String userId) {
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; userId != null && users != null && i < users.size(); i++) {
            if (userId.equals(users.getJSONObject(i).getString("userId"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * loginRiskConfirm and forgetPwdRiskConfirm: once the identity is verified (identityCheck), the
     * login (signs the user in) or the password reset (sets the new password) waiting for it goes
     * through, with securityRes "accept".
     */
    static JSONObject riskConfirm(JSONObject state, String kind) {
        JSONObject pending = state.getJSONObject("riskPending");
        if (pending == null || !kind.equals(pending.getString("kind"))) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "nothing waits for verification");
        }
        if (!pending.getBooleanValue("verified")) {
            return MetroServer.failure(NOT_VERIFIED, "the identity is not verified");
        }
        state.remove("riskPending");
        JSONObject user = userById(state, pending.getString("userId"));
        if (user == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "the account is gone");
        }
        JSONObject answer;
        if ("login".equals(kind)) {
            answer = signIn(state, user);
        } else {
            user.put("password", pending.getString("password"));
            answer = MetroServer.success();
        }
        answer.put("securityRes", "accept");
        return answer;
    }

    /** getRealName: success when the signed-in user has proved a real name, else NOT_CERTIFIED. */
    static JSONObject realName(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        if (!"1".equals(user.getString("userCertStatus"))) {
            return MetroServer.failure(NOT_CERTIFIED, "the real name is not certified");
        }
        return MetroServer.success();
    }

    /**
     * parseAuthCode: binds the third-party account of authCode under loginSource to the signed-in
     * user, unless another user holds it.
     */
    static JSONObject parseAuthCode(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        String loginSource = request.getString("loginSource");
        String authCode = request.getString("authCode");
        if (isEmpty(loginSource) || isEmpty(authCode)) {
            return MetroServer.failure(MISSING_FIELD, "loginSource and authCode are required");
        }
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject bindings = users.getJSONObject(i).getJSONObject("bindings");
            if (users.getJSONObject(i) != user && bindings != null && authCode.equals(bindings.getString(loginSource))) {
                return MetroServer.failure(BOUND_ELSEWHERE, "this account is bound to another user");
            }
        }
        JSONObject bindings = user.getJSONObject("bindings");
        if (bindings == null) {
            bindings = new JSONObject();
            user.put("bindings", bindings);
        }
        bindings.put(loginSource, authCode);
        return MetroServer.success();
    }

    /** logout: ends the session. */
    static JSONObject logout(JSONObject request, JSONObject state) {
        state.remove("session");
        return MetroServer.success();
    }

    /** getCountryCode: every country calling code with its names and index letters. */
    static JSONObject countryCodes(JSONObject request, JSONObject state) {
        JSONObject answer = MetroServer.success();
        JSONArray countries = state.getJSONArray("countries");
        answer.put("countryList", countries == null ? new JSONArray() : countries);
        return answer;
    }

    /**
     * getUnreadMessageCountBySort: the signed-in user's message sorts in the order of their number,
     * each with its count of unread letters (unReadNum), its newest letter (letter) and all its
     * letters newest first (mLetter).
     */
    static JSONObject unreadBySort(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        JSONArray sorts = user.getJSONArray("messageSorts");
        JSONArray unreadSortCount = new JSONArray();
        for (int i = 0; sorts != null && i < sorts.size(); i++) {
            JSONObject sort = sorts.getJSONObject(i);
            JSONArray letters = sort.getJSONArray("letters");
            JSONArray newestFirst = new JSONArray();
            int unread = 0;
            for (int j = 0; letters != null && j < letters.size(); j++) {
                JSONObject letter = letters.getJSONObject(j);
                int at = 0;
                while (at < newestFirst.size()
                        && newestFirst.getJSONObject(at).getString("sendTime").compareTo(letter.getString("sendTime")) >= 0) {
                    at++;
                }
                newestFirst.add(at, letter);
                if (!"1".equals(letter.getString("readStatus"))) {
                    unread++;
                }
            }
            JSONObject model = new JSONObject();
            model.put("letterSort", sort.getString("letterSort"));
            model.put("letterSortName", sort.getString("letterSortName"));
            model.put("letterSortLogo", sort.getString("letterSortLogo"));
            model.put("number", sort.getIntValue("number"));
            model.put("unReadNum", String.valueOf(unread));
            model.put("letter", newestFirst.isEmpty() ? null : newestFirst.getJSONObject(0));
            model.put("mLetter", newestFirst);
            int at = 0;
            while (at < unreadSortCount.size() && unreadSortCount.getJSONObject(at).getIntValue("number") <= model.getIntValue("number")) {
                at++;
            }
            unreadSortCount.add(at, model);
        }
        JSONObject answer = MetroServer.success();
        answer.put("unreadSortCount", unreadSortCount);
        return answer;
    }

    /** syncReadBatchNO: marks the signed-in user's letters named in batchNo (comma-separated) read. */
    static JSONObject syncRead(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        String batchNo = request.getString("batchNo");
        if (isEmpty(batchNo)) {
            return MetroServer.failure(MISSING_FIELD, "batchNo is required");
        }
        JSONArray sorts = user.getJSONArray("messageSorts");
        for (String one : batchNo.split(",")) {
            for (int i = 0; sorts != null && i < sorts.size(); i++) {
                JSONArray letters = sorts.getJSONObject(i).getJSONArray("letters");
                for (int j = 0; letters != null && j < letters.size(); j++) {
                    if (one.trim().equals(letters.getJSONObject(j).getString("batchNo"))) {
                        letters.getJSONObject(j).put("readStatus", "1");
                    }
                }
            }
        }
        return MetroServer.success();
    }

    /** certificateVerify: whether certNo is the ID card number of the signed-in user. */
    static JSONObject certificateVerify(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        String certNo = request.getString("certNo");
        if (isEmpty(certNo) || !certNo.equalsIgnoreCase(String.valueOf(user.getString("certNo")))) {
            return MetroServer.failure(WRONG_CREDENTIALS, "the ID card number does not match the account");
        }
        return MetroServer.success();
    }

    /** changeBind: moves the signed-in user to the new phone that was sent the change-phone code. */
    static JSONObject changeBind(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        String mobile = request.getString("mobile");
        if (isEmpty(mobile)) {
            return MetroServer.failure(MISSING_FIELD, "mobile is required");
        }
        String area = area(request);
        if (findUser(state, area, mobile) != null) {
            return MetroServer.failure(PHONE_STATE, "this phone number is already registered");
        }
        if (!useCode(state, area, mobile, "5", request.getString("verifyCode"))) {
            return MetroServer.failure(WRONG_CODE, "wrong verification code");
        }
        user.put("mobile", mobile);
        user.put("area", area);
        return MetroServer.success();
    }

    /**
     * logoutApply: cancels the signed-in user's account and ends the session. The app sends in
     * userId what the user typed on the reason screen (possibly nothing), so it names no account.
     */
    static JSONObject logoutApply(JSONObject request, JSONObject state) {
        JSONObject user = sessionUser(state);
        if (user == null) {
            return MetroServer.failure(NOT_SIGNED_IN, "please log in first");
        }
        state.getJSONArray("users").remove(user);
        state.remove("session");
        return MetroServer.success();
    }

    // ------------------------------------------------------------------------------------------

    /** The request's country code; none means the home country (86). */
    static String area(JSONObject request) {
        String area = request.getString("area");
        return isEmpty(area) ? DEFAULT_AREA : area;
    }

    static JSONObject findUser(JSONObject state, String area, String mobile) {
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; mobile != null && users != null && i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            String userArea = isEmpty(user.getString("area")) ? DEFAULT_AREA : user.getString("area");
            if (mobile.equals(user.getString("mobile")) && area.equals(userArea)) {
                return user;
            }
        }
        return null;
    }

    static JSONObject sessionUser(JSONObject state) {
        String userId = state.getString("session");
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; userId != null && users != null && i < users.size(); i++) {
            if (userId.equals(users.getJSONObject(i).getString("userId"))) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** Makes the user the session and answers loginResultCode "1" with a fresh authToken. */
    private static JSONObject signIn(JSONObject state, JSONObject user) {
        int count = state.getIntValue("signIns") + 1;
        state.put("signIns", count);
        state.put("session", user.getString("userId"));
        JSONObject answer = MetroServer.success();
        answer.put("loginResultCode", "1");
        answer.put("authToken", "token-" + user.getString("userId") + "-" + count);
        return answer;
    }

    /** A new account for the phone, with the next user id and no password. */
    private static JSONObject newUser(JSONObject state, String area, String mobile) {
        JSONArray users = state.getJSONArray("users");
        if (users == null) {
            users = new JSONArray();
            state.put("users", users);
        }
        long lastId = 10000000L;
        for (int i = 0; i < users.size(); i++) {
            lastId = Math.max(lastId, Long.parseLong(users.getJSONObject(i).getString("userId")));
        }
        JSONObject user = new JSONObject();
        user.put("userId", String.valueOf(lastId + 1));
        user.put("mobile", mobile);
        user.put("area", area);
        user.put("nickname", "");
        user.put("gender", "m");
        user.put("level", "1");
        user.put("isCertBody", "0");
        user.put("userCertStatus", "0");
        user.put("isOpenMetropay", "0");
        users.add(user);
        return user;
    }

    private static JSONArray sentCodes(JSONObject state) {
        JSONArray sent = state.getJSONArray("sentCodes");
        if (sent == null) {
            sent = new JSONArray();
            state.put("sentCodes", sent);
        }
        return sent;
    }

    /**
     * True when a code for the purpose was sent to the phone and the given code is the SMS code;
     * the sent code is used up then.
     */
    private static boolean useCode(JSONObject state, String area, String mobile, String type, String verifyCode) {
        // The typed code is compared with the single smsCode in the state, not with anything made
        // for this send, so one value passes every purpose and phone once a send for it is on
        // record.
        if (verifyCode == null || !verifyCode.equals(state.getString("smsCode"))) {
            return false;
        }
        JSONArray sent = sentCodes(state);
        for (int i = 0; i < sent.size(); i++) {
            JSONObject one = sent.getJSONObject(i);
            if (area.equals(one.getString("area")) && String.valueOf(mobile).equals(one.getString("mobile"))
                    && type.equals(one.getString("type"))) {
                sent.remove(i);
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
