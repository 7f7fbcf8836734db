/*
 * Package-private, so code outside app.locator reaches it only through the StringOps interface;
 * tag and message go to Log unchanged.
 */
package app.locator;

import android.util.Log;

/**
 * Writes to the Android log: d at debug, i at info level; returns what Log returns.
 */
class DefaultStringOps implements StringOps {
    @Override
    public int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return Log.i(tag, msg);
    }
}
