/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying the ciphertext as a
 * hex string. The text seed is right-padded with '0' characters to at least 16 characters, and its
 * bytes become the key. encryptToHex runs doEncrypt and then bytesToHex, while decryptHex runs
 * hexToBytes, doDecrypt and UTF-8 decoding. No state is kept between calls, and each call builds
 * its own Cipher.
 */
package com.app.shanghai.metro.ui.bluetooth;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCipher {
    /**
     * Writes one byte as two uppercase hex digits, high nibble first. The mask after the shift
     * discards sign extension, so byte -1 (0xFF) gives 'F','F' and 0x3A gives '3','A'.
     */
    private static void appendHexByte(StringBuffer target, byte value) {
        target.append("0123456789ABCDEF".charAt(value >> 4 & 15));
        target.append("0123456789ABCDEF".charAt(value & 15));
    }

    public static String decryptHex(String seed, String encrypted) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A seed longer than 16 characters is kept whole. The default-charset byte count of the
        // seed must be 16, 24 or 32, or cipher init throws InvalidKeyException.
        seed = padKey(seed, 16, "0");
        byte[] rawKey = seed.getBytes();
        byte[] enc = hexToBytes(encrypted);
        byte[] result = doDecrypt(rawKey, enc);
        return new String(result, "utf-8");
    }

    private static byte[] doDecrypt(byte[] key, byte[] encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // All-zero IV of one block
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
        // Throws IllegalBlockSizeException when the input is not a whole number of 16-byte blocks,
        // and BadPaddingException when the padding check fails after decryption.
        return cipher.doFinal(encrypted);
    }

    public static String encryptToHex(String seed, String cleartext) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        seed = padKey(seed, 16, "0");
        byte[] rawKey = seed.getBytes();
        byte[] result = doEncrypt(rawKey, cleartext.getBytes("utf-8"));
        return bytesToHex(result);
    }

    private static byte[] doEncrypt(byte[] key, byte[] clear) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // All-zero IV of one block
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
        // The output grows to the next multiple of 16 bytes, adding a full block when the input is
        // already aligned: 5 bytes give 16 (32 hex chars), and 16 bytes give 32.
        return cipher.doFinal(clear);
    }

    public static byte[] hexToBytes(String hex) {
        int nBytes = hex.length() / 2;
        byte[] bytes = new byte[nBytes];

        for (int i = 0; i < nBytes; ++i) {
            // An odd-length string drops its last character, and a non-hex pair makes
            // Integer.valueOf throw NumberFormatException. byteValue keeps the low 8 bits, so "FF"
            // (255) becomes -1.
            bytes[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
        }

        return bytes;
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        } else {
            StringBuffer buf = new StringBuffer(data.length * 2);

            for (int i = 0; i < data.length; ++i) {
                appendHexByte(buf, data[i]);
            }

            return buf.toString();
        }
    }

    // Appends padding to str until it is at least len characters long
    private static String padKey(String str, int len, String padding) {
        int length = str.length();

        // The seed is never truncated. "abc" gains thirteen '0's to reach exactly 16 characters,
        // while a 20-character seed is returned as is.
        while (length < len) {
            str = (new StringBuffer()).append(str).append(padding).toString();
            length = str.length();
        }

        return str;
    }
}
