/*
 * Empty static fallbacks for the two QRCode.GetQrCodeListener callbacks; both ignore every
 * argument and do nothing.
 */
package com.obneto.iafc.intercon;

import java.util.Date;

public final class QrCodeListenerDefaults {
    public static void onStateChange(QRCode.GetQrCodeListener listener, int code) {
    }

    public static void OpenDoorSuccess(QRCode.GetQrCodeListener listener, String qrCode, String orgCode, int uuid, String userId, String bindId, int type, boolean payState, Date scanDateTime) {
    }
}
