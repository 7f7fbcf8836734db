/*
 * Passes the ride-code data of qrCodeInfo straight through, turning a null info or null data into
 * an empty string.
 */
package abc.util;

import app.access.QrCodeInfo;

import android.app.Activity;

/**
 * 交给H5显示的乘车码内容：乘车码数据本身，没有时为空串
 */
public final class QrCodeUtils {

    private QrCodeUtils() {
    }

    public static String buildQrCode(QrCodeInfo qrCodeInfo, Activity activity) {
        if (qrCodeInfo == null || qrCodeInfo.getQrcodeData() == null) {
            return "";
        }
        return qrCodeInfo.getQrcodeData();
    }
}
