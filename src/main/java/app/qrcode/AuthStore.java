/*
 * Reads and writes the ride-code auth kept in AppStorage and decides from it whether a code can be
 * made. checkAndSaveAuth stores the rules from a QR-code auth. checkAuth and checkAuthState read
 * them back and use findRule and isPassed to judge scope and expiry. hasCachedAuth compares the
 * session auth with the last expiry code that AuthTracker saw.
 */
package app.qrcode;

import abc.result.AuthCheckResult;
import app.auth.AccessInfo;
import app.auth.CertRule;
import app.auth.RefreshInfo;
import app.status.ErrorCode;
import app.storage.AppStorage;

import android.text.TextUtils;

import com.torderix.sdk.core.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stored auth of the ride-code SDK. A session auth keeps the user's AccessInfo (key: user
 * id); a QR-code auth or a rule sync keeps a RefreshInfo with the cert rules (key: user id + city
 * id). Refresh times are "yyyyMMddHHmmss" texts; one that cannot be read counts as passed.
 */
public final class AuthStore {

    private static final String TIME_FORMAT = "yyyyMMddHHmmss";

    private AuthStore() {
    }

    /**
     * After a QR-code auth: whether the stored auth can be used for the scope. first: usable;
     * second: error code when not; third: true when another auth would not help (no rule for the
     * scope); fourth: message.
     */
    public static abc.tuple.AuthCheckResult<Boolean, String, Boolean, String> checkAuth(String userId, String cityId,
                                                                                       String serviceScope) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cityId)) {
            ErrorCode code = ErrorCode.PARAMETER_ERROR;
            // Missing ids are a caller error, so a fresh auth is marked as not helping.
            return new abc.tuple.AuthCheckResult<>(false, code.getCode(), true, code.getMessage());
        }
        RefreshInfo info = AppStorage.getHeaderInfo(rulesKey(userId, cityId));
        // Missing or expired rules ask for a new QR-code auth, which is why the third value is
        // false.
        if (info == null || isPassed(info.getAuthRefreshTime())) {
            ErrorCode code = ErrorCode.QRCODEAUTH_RESULT_FAIL;
            return new abc.tuple.AuthCheckResult<>(false, code.getCode(), false, code.getMessage());
        }
        // With a null scope any stored rule passes, because findRule then returns the first one.
        if (findRule(info.getCertList(), serviceScope) == null) {
            ErrorCode code = ErrorCode.CREATE_OFFLINECODE_FAIL;
            return new abc.tuple.AuthCheckResult<>(false, code.getCode(), true, code.getMessage());
        }
        return new abc.tuple.AuthCheckResult<>(true, null, false, null);
    }

    /**
     * Keeps the answer of a QR-code auth when it carries rules; false when it does not.
     */
    public static boolean checkAndSaveAuth(String userId, String cityId, long requestStart, String serviceScope,
                                           RefreshInfo info) {
        // An answer without rules is not stored, so any earlier stored answer stays in force.
        if (info == null || info.getCertList() == null || info.getCertList().isEmpty()) {
            return false;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cityId)) {
            return false;
        }
        for (CertRule rule : info.getCertList()) {
            // Every rule is stamped with the time the request began, before the whole answer
            // replaces the entry for this user and city.
            rule.setLoadTime(requestStart);
        }
        AppStorage.saveHeader(rulesKey(userId, cityId), info);
        // serviceScope is only logged; the answer is saved for all the scopes it lists.
        LogUtils.debug("-->auth saved for scope " + serviceScope);
        return true;
    }

    /**
     * Before a code is made: usable (success), failed (hasError, errorCode), needs a QR-code auth
     * (needSessionAuth), or none of these, which means the rules must be synced again.
     */
    public static AuthCheckResult checkAuthState(String userId, String cardId, String serviceScope) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cardId) || TextUtils.isEmpty(serviceScope)) {
            return new AuthCheckResult(false, true, ErrorCode.PARAMETER_ERROR.getCode(), false);
        }
        // The key is built from cardId, so rules are found only when cardId equals the city id
        // they were saved under.
        RefreshInfo info = AppStorage.getHeaderInfo(rulesKey(userId, cardId));
        // Auth is checked before rule freshness, so an expired auth asks for a new auth even when
        // the rules are also stale.
        if (info == null || isPassed(info.getAuthRefreshTime())
                || findRule(info.getCertList(), serviceScope) == null) {
            return new AuthCheckResult(false, false, null, true);
        }
        if (isPassed(info.getRuleRefreshTime())) {
            // The auth is still valid but the rule refresh time has passed: all flags are false,
            // which tells the caller to sync the rules.
            return new AuthCheckResult(false, false, null, false);
        }
        return new AuthCheckResult(true, false, null, false);
    }

    /**
     * A session auth is kept for the user and no expiry code has been seen since it was stored.
     */
    public static boolean hasCachedAuth(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        AccessInfo info = AppStorage.getConfig(accessKey(userId));
        // Example: a session auth created at 1000 ms and an expiry code seen at 2000 ms give false
        // until a newer auth is stored; with no expiry seen, lastExpiredAt is 0.
        return info != null && info.isValid() && info.getCreatedAt() > AuthTracker.getLastExpiredAt();
    }

    /**
     * The rule for the scope; without a scope, or with no rule naming it, the first rule.
     */
    static CertRule findRule(List<CertRule> rules, String serviceScope) {
        if (rules == null || rules.isEmpty()) {
            return null;
        }
        for (CertRule rule : rules) {
            // Null rules are skipped, and an empty scope is matched like any other text.
            if (rule != null && serviceScope != null && serviceScope.equals(rule.getServiceScope())) {
                return rule;
            }
        }
        // A non-null scope that no rule names gives null; only a null scope falls back to the
        // first rule, which may itself be null.
        return serviceScope == null ? rules.get(0) : null;
    }

    /**
     * Storage key of the rules of a user and city.
     */
    public static String rulesKey(String userId, String cityId) {
        // The parts are joined with nothing between them: user u1 and city 12 give rules_u112.
        return "rules_" + userId + cityId;
    }

    /**
     * Storage key of the session auth of a user.
     */
    public static String accessKey(String userId) {
        return "access_" + userId;
    }

    static boolean isPassed(String time) {
        if (TextUtils.isEmpty(time)) {
            // A missing time counts as passed, and so does a time equal to the current instant.
            return true;
        }
        try {
            Date date = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
            return date == null || date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }
}
