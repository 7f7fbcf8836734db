/*
 * Process-wide singleton that seals text with AES-GCM; the key exists only in memory, so output
 * from an earlier process cannot be opened with a later process's key.
 */
package abc.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts certificate info with AES-GCM under a key made for this process. The result is Base64
 * of the 12-byte IV followed by the ciphertext; null when encryption fails or the text is null.
 */
public final class CertEncryptor {

    private static final CertEncryptor INSTANCE = new CertEncryptor();

    private final SecureRandom random = new SecureRandom();
    private SecretKey key;

    private CertEncryptor() {
    }

    public static CertEncryptor getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so concurrent first calls create one key, not two.
     */
    public synchronized String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Generated lazily on first use; if generation throws, key stays null and the next
            // call tries again.
            if (key == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256, random);
                key = generator.generateKey();
            }
            // A fresh random 12-byte IV per call, because GCM must never reuse an IV under the
            // same key.
            byte[] iv = new byte[12];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            // doFinal appends the 16-byte tag. Example: 5 UTF-8 bytes give 12 + 5 + 16 = 33 bytes,
            // which is 44 Base64 characters.
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            // NO_WRAP keeps the Base64 on one line with no newline characters.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
