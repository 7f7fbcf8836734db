/*
 * Makes a stable file-name key for a card by hashing its cipher key with MD5 and writing the 16
 * bytes as 32 hex digits. The same key always gives the same name. A missing MD5 provider becomes
 * an unchecked IllegalStateException.
 */
package app.station;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File-name key of a card: the MD5 of its cipher key in hex, so the saved files of one card are
 * found again and those of another card are not.
 */
public final class DeviceKeyUtil {

    private DeviceKeyUtil() {
    }

    public static String getFileKey(String cipherKey) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(cipherKey).getBytes(StandardCharsets.UTF_8));
            return ByteUtil.bytesToHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
