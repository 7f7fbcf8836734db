// Stand-in for the Alipay Inside exception logger LoggerFactory.e() returns (not served; obfuscated
// member names as the project calls them): written to android.util.Log.
package com.alipay.android.phone.inside.log.api;

import android.util.Log;

public class ExceptionLogger {

    /** Records an exception under a name. */
    public void a(String tag, String name, Throwable throwable) {
        Log.w(tag, name, throwable);
    }
}
