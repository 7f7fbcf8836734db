/*
 * A static-only helper that builds a fresh HMAC-SHA256 instance on every call, so no Mac state is
 * shared between calls or threads.
 */
package abc.mac;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Message authentication code of a field text under a key: HMAC-SHA256 over the UTF-8 bytes.
 * Mode 0 gives the first 4 bytes as 8 upper-case hex digits; any other mode gives all 32 bytes.
 */
class MacUtil {

    private MacUtil() {
    }

    static String computeMac(String data, String key, int mode) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // A null key or null data goes through String.valueOf, so it is hashed as the four
            // characters of the word null rather than throwing.
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(String.valueOf(data).getBytes(StandardCharsets.UTF_8));
            int length = mode == 0 ? 4 : digest.length;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, which prints as FF
                // rather than FFFFFFFF. A value below 16 gives a single digit, which leftPad
                // widens to two with '0'.
                sb.append(StringPadder.leftPad(Integer.toHexString(digest[i] & 0xFF).toUpperCase(), 2, '0'));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // Callers must handle null, which here means the algorithm or the key was rejected.
            return null;
        }
    }
}
