/*
 * Returns the access app id from the user's stored access info when that info is valid and has
 * one. Otherwise it runs the caller's fallback and returns an empty string. All state lives in the
 * storage that AccountManager reads.
 */
package abc.access;

import abc.account.AccountManager;
import app.auth.AccessInfo;

/**
 * H5取用户的accessId：有有效会话凭证时返回其accessAppId；否则执行onMissing（让页面发起会话授权）并返回空串
 */
public final class AccessIdManager {

    private static final AccessIdManager INSTANCE = new AccessIdManager();

    private AccessIdManager() {
    }

    public static AccessIdManager getInstance() {
        return INSTANCE;
    }

    public String requestAccessId(String userId, Runnable onMissing) {
        AccessInfo info = AccountManager.getInstance().getAccessInfo(userId);
        if (info != null && info.isValid() && info.getAccessAppId() != null) {
            return info.getAccessAppId();
        }
        // A null fallback is allowed; the empty string is then the only sign that no valid access
        // info was found.
        if (onMissing != null) {
            onMissing.run();
        }
        return "";
    }
}
