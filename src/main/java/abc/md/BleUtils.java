/*
 * Static helpers that convert gate data between bytes and upper-case hex and check whether data
 * may be uploaded.
 */
package abc.md;

import android.os.Build;
import android.text.TextUtils;

/**
 * 青岛地铁SDK蓝牙数据工具
 */
public class BleUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 第一步设备检测：系统版本是否能使用蓝牙乘车（Android 4.4及以上），
     * 不满足时QDMetroService回调DEVICE_CHECK_BELOW_KITKAT。
     */
    public static boolean isBluetoothOn() {
        // Only the SDK level is compared; the adapter state is never read.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 字节转大写十六进制字符串，null得到空串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The shift keeps the sign, so the mask is required. For byte 0xA5 (-91), -91 >> 4 is
            // -6 and -6 & 0x0F is 10, giving 'A'; then -91 & 0x0F is 5, giving '5'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 十六进制字符串转字节，奇数长度时末位半字节忽略
     */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // Integer division drops an odd last character, so "ABC" gives one byte, 0xAB. A pair that
        // is not hex throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            // Values above 127 wrap in the cast, so "FF" gives 255 and is stored as -1.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * 闸机数据是否可上传：必须已有当前二维码，且数据为完整的十六进制字节串
     */
    public static boolean isValidData(String gatt, String qrCodeData) {
        if (TextUtils.isEmpty(gatt) || TextUtils.isEmpty(qrCodeData)) {
            return false;
        }
        // The check ignores case, although bytesToHex always produces upper case.
        return gatt.length() % 2 == 0 && gatt.matches("[0-9A-Fa-f]+");
    }
}
