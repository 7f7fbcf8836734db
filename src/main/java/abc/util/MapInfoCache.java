/*
 * Wraps a preferences file whose name the caller chooses, so instances made with the same name
 * share one token and version. Writes use apply: they reach disk in the background, while later
 * reads in this process already see the new values.
 */
package abc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the network map keeps between runs, in its own preferences file: the access token and the
 * version of the map package on disk ("" when there is none).
 */
public class MapInfoCache {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_VERSION = "version";

    private final SharedPreferences preferences;

    public MapInfoCache(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveToken(String token) {
        // A null token removes the key, so getToken then returns an empty string again.
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, "");
    }

    public void saveVersion(String version) {
        preferences.edit().putString(KEY_VERSION, version).apply();
    }

    public String getVersion() {
        return preferences.getString(KEY_VERSION, "");
    }
}
