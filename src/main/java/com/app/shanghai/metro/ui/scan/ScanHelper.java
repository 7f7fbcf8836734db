/*
 * Process-wide singleton holding at most one pending callback between startScan and the scan
 * page's call to deliver. startScan replaces any callback already waiting, so an earlier caller is
 * never told anything. deliver takes and clears the callback before calling it, so each callback
 * fires at most once.
 */
package com.app.shanghai.metro.ui.scan;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the scan page for a caller that wants the scanned content back. The one caller waiting
 * is told once: isConfirmed true with the content as the data of the intent
 * (data.getData()), or false with no intent when the user left without scanning.
 */
public class ScanHelper {

    public interface ScanResultCallback {
        void onScanResult(boolean isConfirmed, Intent data);
    }

    private static final ScanHelper INSTANCE = new ScanHelper();

    private ScanResultCallback pendingCallback;

    public static ScanHelper getInstance() {
        return INSTANCE;
    }

    public void startScan(Activity activity, ScanResultCallback callback) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }

    /**
     * Hands a scan's outcome to the waiting caller; false when nobody waits (the scan page was
     * opened on its own).
     */
    boolean deliver(boolean isConfirmed, Intent data) {
        ScanResultCallback callback = pendingCallback;
        // The field is cleared before the call, so a nested deliver made from inside the callback
        // finds nobody waiting.
        pendingCallback = null;
        if (callback == null) {
            return false;
        }
        callback.onScanResult(isConfirmed, data);
        return true;
    }
}
