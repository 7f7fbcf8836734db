/*
 * Static accessor for the service scope; it calls AppStorage.getUserToken each time and caches
 * nothing itself.
 */
package abc.config;

import app.storage.AppStorage;

/**
 * The service scope of the current ride-code session, as stored (AppStorage.saveUserToken) when the code was requested.
 */
public final class ScopeProvider {

    private ScopeProvider() {
    }

    public static String getServiceScope() {
        return AppStorage.getUserToken();
    }
}
