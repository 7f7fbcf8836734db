// Stand-in for the Alipay Inside behaviour logger LoggerFactory.d() returns (not served; obfuscated
// member names as the project calls them).
package com.alipay.android.phone.inside.log.api;

import com.alipay.android.phone.inside.log.api.behavior.Behavior;
import com.alipay.android.phone.inside.log.api.behavior.BehaviorType;

public class BehaviorLogger {

    /** Starts a behaviour record. */
    public Behavior a(String tag, BehaviorType type, String seed) {
        return new Behavior(tag, type, seed);
    }
}
