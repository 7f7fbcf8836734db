/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding. encrypt turns a UTF-8 string
 * into Base64 ciphertext, and decrypt reverses this. Both use a key cut to 16 characters and the
 * same class-level IV. Every exception is swallowed, so a null return is the only sign that either
 * direction failed.
 */
package com.melrerex.gzmetrolite.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private static String charset= "utf-8";

    private  static String iv = "exampletransitwx";

    // Keys longer than 16 characters are cut to their first 16
    private static String trimKey(String key) {
        // A null key stays null, so both methods return null without touching the cipher. A
        // shorter key is kept as is, and cipher.init then rejects a length AES does not allow,
        // such as 10 bytes, which also ends in null.
        return  (key != null) ? (key.length() > 16 ? key.substring(0, 16) : key) : null;
    }

    public static String decrypt(String base64Json, String key) {
        String out  = null;
        try {
            key = trimKey(key);
            if(null != key) {
                byte[] raw = key.getBytes("ASCII");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher;
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                IvParameterSpec iv = new IvParameterSpec(AesCrypto.iv.getBytes());
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                byte[] encryptedJson = Base64Text.decodeToBytes(base64Json);
                byte[] original = cipher.doFinal(encryptedJson);
                out = new String(original, AesCrypto.charset);
            }
        } catch (Exception exp) {
        }
        return  out;
    }

    public static String encrypt(String json, String key) {
        String out = null;
        try {
            key = trimKey(key);
            if(null != key) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                byte[] raw = key.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                IvParameterSpec iv = new IvParameterSpec(AesCrypto.iv.getBytes());
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                byte[] encrypted = cipher.doFinal(json.getBytes(charset));
                out = Base64Text.encodeToString(encrypted);
            }
        } catch (Exception exp) {

        }
        return  out;
    }

}
