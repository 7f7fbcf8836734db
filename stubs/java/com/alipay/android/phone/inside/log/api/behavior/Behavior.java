// Stand-in for the Alipay Inside behaviour record (not served; obfuscated member names as the project
// calls them): a(), b() and c() set its three parameters, each call writing the record so far to
// android.util.Log under the tag "Inside.behavior".
package com.alipay.android.phone.inside.log.api.behavior;

import android.util.Log;

public class Behavior {
    private final String tag;
    private final BehaviorType type;
    private final String seed;
    private String param1;
    private String param2;
    private String param3;

    public Behavior(String tag, BehaviorType type, String seed) {
        this.tag = tag;
        this.type = type;
        this.seed = seed;
    }

    /** First parameter. */
    public Behavior a(String value) {
        param1 = value;
        log();
        return this;
    }

    /** Second parameter. */
    public Behavior b(String value) {
        param2 = value;
        log();
        return this;
    }

    /** Third parameter. */
    public Behavior c(String value) {
        param3 = value;
        log();
        return this;
    }

    private void log() {
        Log.i("Inside.behavior", tag + " " + type + " " + seed + " " + param1 + " " + param2 + " " + param3);
    }
}
