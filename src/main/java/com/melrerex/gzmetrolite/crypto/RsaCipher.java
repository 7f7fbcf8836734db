/*
 * Provides RSA helpers that take keys as Base64 text. encrypt uses an X.509 public key with PKCS#1
 * v1.5 padding and returns Base64 ciphertext. sign and verify use SHA-256 with RSA over raw bytes,
 * with a PKCS#8 private key to sign and an X.509 public key to check. Key and cipher errors
 * propagate as checked exceptions, and malformed Base64 as a RuntimeException from the decoder.
 */
package com.melrerex.gzmetrolite.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    public static String encrypt(String string, String publicKeyBase64) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] b = Base64Text.decodeToBytes(publicKeyBase64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(b);
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(keySpec);
        Cipher cipher;
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        byte[] encrypted;
        // 117 bytes is the largest PKCS#1 v1.5 payload for a 1024-bit (128-byte) key, since the
        // padding takes 11 bytes; with a smaller key, doFinal would reject full chunks.
        final int maxBlockSize = 117;
        // Converts the text with the platform default charset; an empty string skips the loop and
        // yields an empty Base64 string.
        byte[] text = string.getBytes();
        int remaining = text.length;
        int i = 0;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        while (0 < remaining) {
            if (remaining > maxBlockSize) {
                // Each chunk is encrypted on its own and the ciphertext blocks are joined. For 300
                // bytes, the chunks are 117, 117 and 66, and remaining goes 300, 183, 66, then
                // -51, which ends the loop. With a 1024-bit key this gives 384 bytes before
                // Base64.
                encrypted = cipher.doFinal(text, i * maxBlockSize, maxBlockSize);
            } else {
                encrypted = cipher.doFinal(text, i * maxBlockSize, remaining);
            }
            stream.write(encrypted, 0, encrypted.length);
            ++i;
            remaining = text.length - i * maxBlockSize;
        }
        byte[] cipherText = stream.toByteArray();
        stream.close();
        String encoded = Base64Text.encodeToString(cipherText);
        return encoded;
    }

    public static String sign(byte[] buf, String privateKeyBase64) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        byte[] b = Base64Text.decodeToBytes(privateKeyBase64);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(b);
        PrivateKey prv = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
        Signature sig = Signature.getInstance("SHA256WithRSA");
        sig.initSign(prv);
        sig.update(buf);
        byte[] sb = sig.sign();
        String signature = Base64Text.encodeToString(sb);
        return signature;
    }

    public static boolean verify(byte[] buf, String publicKeyBase64, String signature)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        byte[] b = Base64Text.decodeToBytes(publicKeyBase64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(b);
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(keySpec);
        Signature sig = Signature.getInstance("SHA256WithRSA");
        sig.initVerify(pub);
        sig.update(buf);
        boolean verified = false;
        // A wrong but well-formed signature makes verify return false rather than throw.
        b = Base64Text.decodeToBytes(signature);
        verified = sig.verify(b);
        return verified;
    }
}
