// Stand-in for com.shmetro.library.SdkConfig (Shanghai metro Bluetooth ride-code library, not
// served): the settings the library keeps from MetroConfig.init and that abc.metro.QrBleAdvertiser
// reads. Written from those callers only.
package com.shmetro.library;

import android.app.Activity;

public class SdkConfig {

    private static Activity activity;
    private static boolean showLogo;
    private static String userId;
    private static String cipherKey;
    private static int payChannel;
    private static String metroUid;
    private static String merchantCode;
    private static boolean dayTicket;

    /**
     * Keeps the values MetroConfig.init was given.
     */
    static void init(Activity activity, boolean showLogo, String userId, String cipherKey, int payChannel,
                     String metroUid, String merchantCode, boolean dayTicket) {
        SdkConfig.activity = activity;
        SdkConfig.showLogo = showLogo;
        SdkConfig.userId = userId;
        SdkConfig.cipherKey = cipherKey;
        SdkConfig.payChannel = payChannel;
        SdkConfig.metroUid = metroUid;
        SdkConfig.merchantCode = merchantCode;
        SdkConfig.dayTicket = dayTicket;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static boolean isShowLogo() {
        return showLogo;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getCipherKey() {
        return cipherKey;
    }

    public static int getPayChannel() {
        return payChannel;
    }

    public static String getMetroUid() {
        return metroUid;
    }

    public static String getMerchantCode() {
        return merchantCode;
    }

    public static boolean isDayTicket() {
        return dayTicket;
    }
}
