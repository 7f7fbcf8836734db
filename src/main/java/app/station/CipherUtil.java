/*
 * Seals text for the saved ride-code files and opens it again with the same cipher key. key()
 * hashes the cipher key to 32 bytes for AES-256; encrypt puts a fresh random IV before the
 * ciphertext and Base64s both, and decrypt takes the IV from the first 16 bytes. Both answer null
 * instead of throwing when they fail.
 */
package app.station;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the saved ride-code files: AES-256/CBC/PKCS5 with the SHA-256 of the cipher key;
 * the text is Base64 of a random 16-byte IV followed by the ciphertext.
 */
public final class CipherUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private CipherUtil() {
    }

    private static SecretKeySpec key(String cipherKey) throws GeneralSecurityException {
        // SHA-256 turns a key of any length into exactly 32 bytes; String.valueOf passes a null
        // key on as the text "null" instead of throwing.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(cipherKey).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /**
     * Null when the text is null or encryption fails.
     */
    public static String encrypt(String cipherKey, String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            // A new IV on each call makes two encryptions of the same text differ; decrypt finds
            // it again in the first 16 bytes.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(cipherKey), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Null when the text is null, not ours or made with another key.
     */
    public static String decrypt(String cipherKey, String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // Fewer than 17 bytes leaves no ciphertext after the 16-byte IV.
            if (in.length < 17) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(cipherKey), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
