/*
 * Singleton that only reads session credentials: AuthStore.accessKey gives the key for a user and
 * AppStorage returns the stored AccessInfo; nothing here writes it.
 */
package abc.account;

import app.auth.AccessInfo;
import app.qrcode.AuthStore;
import app.storage.AppStorage;

/**
 * 用户会话授权得到的凭证（保存在AppStorage中）
 */
public final class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * 该用户的会话凭证，没有时为null
     */
    public AccessInfo getAccessInfo(String userId) {
        return AppStorage.getConfig(AuthStore.accessKey(userId));
    }
}
