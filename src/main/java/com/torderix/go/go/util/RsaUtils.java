/*
 * Encrypts short text for the platform with its RSA public key.
 */
package com.torderix.go.go.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a platform public key (Base64 X.509): RSA/ECB/PKCS1Padding over the UTF-8
 * text, result in Base64 (NO_WRAP). Null when the key or the text cannot be used.
 */
public final class RsaUtils {

    private RsaUtils() {
    }

    public static String encrypt(String data, String publicKey) {
        // Null inputs return null before any key work.
        if (data == null || publicKey == null) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 UTF-8
            // bytes; longer text throws and ends in null.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtil.debug("-->rsa encrypt failed: " + e.getMessage());
            return null;
        }
    }
}
