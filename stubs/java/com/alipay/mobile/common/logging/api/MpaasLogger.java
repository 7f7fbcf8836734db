// Stand-in for the mPaaS logger returned by LoggerFactory.getMpaasLogger() (not served): a behaviour
// record is written to android.util.Log under the tag "mPaaS.behavior", as
// "<bizType> <behavor>" plus the extra map when one is given.
package com.alipay.mobile.common.logging.api;

import android.util.Log;

import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

public class MpaasLogger {
    public static final String TAG = "mPaaS.behavior";

    public void behavior(Behavor behavor, BizType bizType, Map<String, String> extParams) {
        Log.i(TAG, bizType + " " + behavor + (extParams == null ? "" : " " + extParams));
    }

    public void behavior(String seedId, BizType bizType, Map<String, String> extParams) {
        Log.i(TAG, bizType + " seedId=" + seedId + (extParams == null ? "" : " " + extParams));
    }
}
