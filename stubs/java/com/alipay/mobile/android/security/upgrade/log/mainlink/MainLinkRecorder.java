/*
 * Stand-in for the mPaaS upgrade link recorder
 * com.alipay.mobile.android.security.upgrade.log.mainlink.MainLinkRecorder (not served by any
 * registry): times the phases of a link such as "CHECK_UPDATE" for the upgrade logs. Logging is a
 * plain stand-in: the phases and commits go to android.util.Log.
 */
package com.alipay.mobile.android.security.upgrade.log.mainlink;

import android.util.Log;

public class MainLinkRecorder {

    private static final String TAG = "MainLinkRecorder";
    private static final MainLinkRecorder INSTANCE = new MainLinkRecorder();

    public static MainLinkRecorder getInstance() {
        return INSTANCE;
    }

    public void endLinkRecordPhase(String linkId, String phaseId) {
        Log.d(TAG, "end " + linkId + "/" + phaseId);
    }

    public void commitLinkRecord(String linkId) {
        Log.d(TAG, "commit " + linkId);
    }
}
