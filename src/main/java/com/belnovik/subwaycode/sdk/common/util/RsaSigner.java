/*
 * Signs byte data with RSA using MD5withRSA and a Base64 PKCS#8 private key. It returns the
 * signature as Base64 text, and trySign turns every failure into an empty string.
 */
package com.belnovik.subwaycode.sdk.common.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static byte[] decodeBase64(String input) {
        // NO_WRAP means the key text must be one line and the output carries no line breaks.
        return Base64.decode(input, Base64.NO_WRAP);
    }

    private static String encodeBase64(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    private static String sign(byte[] data, String privateKey) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // 解密由base64编码的私钥
        byte[] keyBytes = decodeBase64(privateKey);


        // The decoded bytes must be a PKCS#8 DER-encoded RSA private key; other encodings fail in
        // generatePrivate.
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // 取私钥匙对象
        PrivateKey keyPrivate = keyFactory.generatePrivate(pkcs8KeySpec);
        // 用私钥对信息生成数字签名
        Signature signature = Signature.getInstance("MD5withRSA");
        signature.initSign(keyPrivate);
        signature.update(data);

        // The result is a single-line Base64 string, suitable for a request's sign field.
        return encodeBase64(signature.sign());
    }

    public static String trySign(byte[] data, String privateKey) {
        try {
            return sign(data, privateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
