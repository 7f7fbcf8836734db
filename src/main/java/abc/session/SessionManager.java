/*
 * Singleton that stores each user's AccessCredentials as JSON in NativeStorage under "access_"
 * plus the user id, and reads them back.
 */
package abc.session;

import app.access.AccessCredentials;
import app.status.NativeStorage;

import com.torderix.go.go.util.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Gateway credentials of each user, from the user's session auth, kept in NativeStorage.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private static String key(String userId) {
        return "access_" + userId;
    }

    public void saveAccessCredentials(String userId, AccessCredentials credentials) {
        // Saving null writes an empty string, which getAccessCredentials treats as no credentials.
        // A null userId gives the key "access_null".
        NativeStorage.putString(key(userId), credentials == null ? "" : JsonUtils.toJson(credentials));
    }

    /**
     * Null when the user has none.
     */
    public AccessCredentials getAccessCredentials(String userId) {
        String json = NativeStorage.getString(key(userId));
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Stored text that is not valid JSON counts as no credentials rather than throwing.
        try {
            return new Gson().fromJson(json, AccessCredentials.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
