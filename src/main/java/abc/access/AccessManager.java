/*
 * Sorts a travel request into one of four outcomes, each an AccessIdResult. It checks, in order,
 * that the request is complete, that SessionManager has valid session credentials for the user,
 * and that SdkUtils has a usable rule bundle for the request's ids. The app id is filled in only
 * once valid credentials exist. isPassed treats a refresh time that is missing, unreadable or not
 * in the future as expired, so any doubt leads to a QR-code auth.
 */
package abc.access;

import abc.result.AccessIdResult;
import abc.session.SessionManager;
import app.access.AccessCredentials;
import app.access.RuleBundle;
import app.access.RuleConfig;
import app.access.TravelRequest;
import app.status.ErrorCode;

import com.torderix.go.go.qd.SdkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Access state of a travel request from the stored gateway credentials (session auth) and rules
 * (QR-code auth). Refresh times are "yyyyMMddHHmmss"; one that cannot be read counts as passed.
 */
public final class AccessManager {

    private AccessManager() {
    }

    /**
     * Delegates unchanged to checkAccess.
     */
    public static AccessIdResult getAccessIdResult(TravelRequest request) {
        return checkAccess(request);
    }

    /**
     * An incomplete request fails with PARAMETER_ERROR; without valid credentials nothing is usable yet
     * (a session auth comes first); with valid credentials the request is prepared for signing, and it
     * needs a QR-code auth when the rules for its scope are missing or due for refresh.
     */
    public static AccessIdResult checkAccess(TravelRequest request) {
        if (request == null || !request.isComplete()) {
            return new AccessIdResult(false, true, ErrorCode.PARAMETER_ERROR.getCode(), false, null);
        }
        AccessCredentials credentials = SessionManager.getInstance().getAccessCredentials(request.getUserId());
        if (credentials == null || !credentials.isValid()) {
            return new AccessIdResult(false, false, null, false, null);
        }
        // Preparation runs before the rule lookup, so a request that then needs a QR-code auth has
        // already been prepared with these credentials.
        request.prepareGatewayRequest(credentials);
        String appId = credentials.getAccessAppId();
        RuleBundle bundle = SdkUtils.getRuleBundle(request.concatIds());
        // The three checks are OR-ed: a missing bundle, an expired refresh time, or no rule for
        // the service scope each lead to the QR-code-auth outcome, which still carries the app id.
        if (bundle == null || isPassed(bundle.getAuthRefreshTime()) || SdkUtils.findRule(bundle, request.getServiceScope()) == null) {
            return new AccessIdResult(false, false, null, true, appId);
        }
        return new AccessIdResult(true, false, null, false, appId);
    }

    public static boolean isSessionAuthed(TravelRequest request) {
        if (request == null) {
            return false;
        }
        AccessCredentials credentials = SessionManager.getInstance().getAccessCredentials(request.getUserId());
        return credentials != null && credentials.isValid();
    }

    /**
     * Equality with the current time counts as passed, so a refresh time of exactly now already
     * forces a new auth.
     */
    static boolean isPassed(String time) {
        if (time == null || time.isEmpty()) {
            return true;
        }
        try {
            // A new formatter is built on each call, because SimpleDateFormat instances hold
            // mutable parsing state.
            Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time);
            return date == null || date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }
}
