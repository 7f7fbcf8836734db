// Stand-in for the UnionPay payment plug-in entry com.unionpay.UPPayAssistEx (not served by any
// registry). Written from the project's call sites. UnionPay is a payment service, so nothing here
// pays: the UnionPay payment app is not installed on this machine, so startPay answers
// PLUGIN_NOT_FOUND and no payment result ever comes back (unpaid), and the phone has no secure
// element for getSEPayInfo.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    /** Pays the order with transaction number tn in mode ("00" production, "01" test). */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    /** Asks which phone-maker pay (secure element) the phone offers; here none. */
    public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        if (callback != null) {
            callback.onError("", "", "02", "no secure element pay on this phone");
        }
    }
}
