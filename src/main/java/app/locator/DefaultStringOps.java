package app.locator;

import android.util.Log;

/**
 * Writes to the Android log: d at debug, i at info level; returns what Log returns.
 */
class DefaultStringOps implements StringOps {
    @Override
    public int d(String str1, String str2) {
        return Log.d(str1, str2);
    }

    @Override
    public int i(String str1, String str2) {
        return Log.i(str1, str2);
    }
}
