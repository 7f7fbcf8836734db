/*
 * Base of the offline code layouts: a subclass builds the whole code as hex text in encode(), and
 * toQrCode turns that text into the output form asked for by the format type. The static helpers
 * make the fixed-width hex fields and second stamps that subclasses join into that text.
 */
package app.qrcode.offline;

import android.util.Base64;

import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.HexUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Base of the offline code layouts. encode() gives the code as hex text; toQrCode turns it into
 * the output format of the rule: "03" keeps the hex, any other format is the Base64 of the bytes.
 */
abstract class QrInfo implements TextSource {

    @Override
    public abstract String encode();

    public String toQrCode(String qrFormatType) {
        String qrCode = encode();
        if (CheckUtils.isEqual("03", qrFormatType)) {
            return qrCode;
        }
        // Any format other than "03" decodes the hex back to bytes and gives them as one-line
        // Base64 (NO_WRAP), so a 12-byte code becomes 16 characters.
        return Base64.encodeToString(HexUtils.hexToBytes(qrCode), Base64.NO_WRAP);
    }

    /**
     * The value as upper-case hex, left-padded with zeros to the given number of bytes; a larger
     * value keeps all its digits.
     */
    static String toHexPadded(int value, int bytes) {
        // Masking with 0xFFFFFFFFL reads the int as unsigned, so -1 gives "FFFFFFFF" and not a
        // sign-extended 16-digit value.
        return toHexPaddedLong(value & 0xFFFFFFFFL, bytes);
    }

    static String toHexPaddedLong(long value, int bytes) {
        String hex = Long.toHexString(value).toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        // Zeros are added only up to bytes*2 digits: 300 with 2 bytes gives "012C", while 300 with
        // 1 byte stays "12C".
        for (int i = hex.length(); i < bytes * 2; i++) {
            sb.append('0');
        }
        return sb.append(hex).toString();
    }

    /**
     * Seconds since 1970-01-01 UTC.
     */
    static long toEpochTime(Date date) {
        return date.getTime() / 1000;
    }
}
