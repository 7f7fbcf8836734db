/*
 * Wraps the JCE DES and DESede ciphers for byte-level ride-code crypto. Encode runs whole-block
 * 3DES-ECB after desedeKey widens the key, and Pboc_des_mac chains single-DES blocks through
 * des(). Both catch every exception, print it and return null, so callers must check for null.
 */
package com.app.shanghai.metro.utils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES of the ride QR codes: key diversification (ECB encryption with a 16-byte key K1K2,
 * used as K1K2K1) and the PBOC MAC of the code data.
 */
public class TriDES {

    /**
     * 3DES-ECB encryption of data (a whole number of 8-byte blocks) with a 16-byte key; null when
     * the key or data do not fit.
     */
    public static byte[] Encode(byte[] key, byte[] data) {
        try {
            // NoPadding requires the data length to be a multiple of 8; 12 bytes makes doFinal
            // throw and Encode return null.
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(desedeKey(key), "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PBOC MAC of data: the data padded with 0x80 and zeros to whole 8-byte blocks, chained (CBC)
     * from the initial vector with single DES under the key's left half; with a 16-byte key the
     * last result is then decrypted with the right half and encrypted with the left half again.
     * The MAC is the first 4 bytes.
     */
    public static byte[] Pboc_des_mac(byte[] key, byte[] iv, byte[] data) {
        try {
            byte[] left = Arrays.copyOfRange(key, 0, 8);
            // Padding always adds at least one byte. 5 bytes become 8 with 0x80 at index 5, and 8
            // bytes become 16 with 0x80 at index 8.
            int length = (data.length / 8 + 1) * 8;
            // copyOf fills the added bytes with zeros, which gives the 0x80 00… tail.
            byte[] padded = Arrays.copyOf(data, length);
            padded[data.length] = (byte) 0x80;

            // Copying the IV keeps the caller's array untouched by the XOR below; a shorter IV is
            // zero-filled to 8 bytes.
            byte[] block = Arrays.copyOf(iv, 8);
            for (int offset = 0; offset < length; offset += 8) {
                for (int i = 0; i < 8; i++) {
                    block[i] ^= padded[offset + i];
                }
                block = des(Cipher.ENCRYPT_MODE, left, block);
            }
            // An 8-byte key skips this final step and yields a plain single-DES CBC MAC.
            if (key.length >= 16) {
                byte[] right = Arrays.copyOfRange(key, 8, 16);
                block = des(Cipher.DECRYPT_MODE, right, block);
                block = des(Cipher.ENCRYPT_MODE, left, block);
            }
            return Arrays.copyOf(block, 4);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] des(int mode, byte[] key8, byte[] block) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key8, "DES"));
        return cipher.doFinal(block);
    }

    /** K1K2 (16 bytes) as the 24-byte K1K2K1; a 24-byte key is used as it is. */
    private static byte[] desedeKey(byte[] key) {
        if (key.length == 24) {
            return key;
        }
        byte[] k = new byte[24];
        // Bytes 0–15 go to the front and bytes 0–7 again to the end, giving K1K2K1. A key shorter
        // than 16 bytes makes arraycopy throw, which Encode turns into null.
        System.arraycopy(key, 0, k, 0, 16);
        System.arraycopy(key, 0, k, 16, 8);
        return k;
    }
}
