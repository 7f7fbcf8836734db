// Stand-in for com.shmetro.library.MetroConfig (Shanghai metro ride-code library, not served): the
// library's init call, made by TicketFragmentNew before it builds a QrCodeManager. Written from
// that caller only; the values go to SdkConfig, where abc.metro.QrBleAdvertiser reads them.
package com.shmetro.library;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class MetroConfig {

    /**
     * No extra request parameters.
     */
    public static final Map<String, String> DEFAULT_PARAMS = Collections.emptyMap();

    /**
     * userId names the folder of the saved code files, cipherKey the card (mobile number, plus the
     * code index for family and day-ticket codes), payChannel 1 metropay, 2 wechatmetropay, 3
     * unionmetropay.
     */
    public static void init(Activity activity, boolean showLogo, String userId, String cipherKey, int payChannel,
                            String metroUid, String merchantCode, boolean dayTicket, Map<String, String> params) {
        SdkConfig.init(activity, showLogo, userId, cipherKey, payChannel, metroUid, merchantCode, dayTicket);
    }
}
