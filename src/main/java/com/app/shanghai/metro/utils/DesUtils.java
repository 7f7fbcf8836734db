/*
 * Encrypts and decrypts strings with DES using the static key field, with Base64 as the text form.
 * encryptString turns UTF-8 text into Base64 ciphertext, and decryptString reverses it. Both
 * rebuild the secret from key's UTF-8 bytes on every call, so changing key affects later calls and
 * stops older ciphertext from decrypting.
 */
package com.app.shanghai.metro.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {

    public static String key = "PLACEHOLDER_DES_KEY";

    public static String decryptString(String encryptText) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            byte[] encrypedPwdBytes = Base64.decode(encryptText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decode = cipher.doFinal(encrypedPwdBytes);
            return new String(decode);
        } catch (Exception e) {
            // On any failure the input comes back unchanged, so callers cannot tell undecryptable
            // text from plaintext.
            return encryptText;
        }
    }

    public static String encryptString(String plaintext) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //加密
            plaintext = Base64.encodeToString(cipher.doFinal(plaintext.getBytes("UTF-8")),Base64.DEFAULT);
        } catch (Exception e) {

        }
        return plaintext;
    }

}
