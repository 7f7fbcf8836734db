// Stand-in for the mPaaS behaviour logger returned by LoggerFactory.getBehavorLogger() (not served):
// an event is written to android.util.Log under the tag "mPaaS.behavior".
package com.alipay.mobile.common.logging.api.behavor;

import android.util.Log;

public class BehavorLogger {

    public void event(String eventId, Behavor behavor) {
        Log.i("mPaaS.behavior", "event " + eventId + " " + behavor);
    }
}
