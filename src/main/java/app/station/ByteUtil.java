/*
 * Static conversions between bytes, hex text, binary text and UTF-8 for the Bluetooth ride code,
 * plus the clock value the gates use. The hex conversions pass straight through to HexUtils; the
 * others are done here.
 */
package app.station;

import com.torderix.sdk.core.util.HexUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Byte and hex helpers of the Bluetooth ride code. Hex output is upper case.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static String bytesToHexString(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    /**
     * Either case; an odd length gets a leading 0; a character that is not a hex digit throws
     * IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    /**
     * The value in hex with as few whole bytes as hold it: 5 gives "05", 300 gives "012C".
     */
    public static String intToHex(int value) {
        String hex = Integer.toHexString(value).toUpperCase(Locale.ROOT);
        // Integer.toHexString writes no leading zero, so an odd digit count gets one to fill whole
        // bytes; a negative value comes out as eight digits, -1 as "FFFFFFFF".
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    /**
     * Eight binary digits a byte, most significant first.
     */
    public static String toBinaryString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            for (int bit = 7; bit >= 0; bit--) {
                // Shifting by 7 down to 0 and masking with 1 reads each bit from the top; the mask
                // also drops the sign bits that shifting a negative byte brings in, so (byte) 0x81
                // gives "10000001".
                sb.append(((b >> bit) & 1) == 1 ? '1' : '0');
            }
        }
        return sb.toString();
    }

    /**
     * The bytes as UTF-8 text; null stays null.
     */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Seconds since 1970 on the Beijing clock (UTC+8), the time base of the gates.
     */
    public static int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000 + 8 * 3600);
    }
}
