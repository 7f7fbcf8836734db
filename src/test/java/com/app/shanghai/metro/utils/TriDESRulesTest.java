/*
 * Checks TriDES against the JDK's DES cipher. Encode with a 16-byte key whose two halves are equal
 * gives the same block as single DES under one half. Pboc_des_mac, given an 8-byte zero starting
 * vector, returns a 4-byte MAC. doubled builds that key by copying HALF into bytes 0 to 7 and 8 to
 * 15.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ride-code MAC and key diversification: a 16-byte key with equal halves behaves as single
 * DES, the MAC is 4 bytes and covers every data byte.
 */
public class TriDESRulesTest {

    private static final byte[] HALF = {1, 35, 69, 103, -119, -85, -51, -17};

    private static byte[] doubled() {
        byte[] key = Arrays.copyOf(HALF, 16);
        System.arraycopy(HALF, 0, key, 8, 8);
        return key;
    }

    @Test
    public void encodeWithEqualHalvesIsSingleDes() throws Exception {
        byte[] block = {0, 1, 2, 3, 4, 5, 6, 7};
        Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HALF, "DES"));
        // Both sides encrypt one 8-byte block with no padding, so the outputs can be compared byte
        // for byte.
        assertArrayEquals(des.doFinal(block), TriDES.Encode(doubled(), block));
    }

    @Test
    public void macIsFourBytesAndCoversAllData() {
        byte[] data = new byte[80];
        byte[] mac = TriDES.Pboc_des_mac(doubled(), new byte[8], data);
        assertEquals(4, mac.length);
        // The 8-byte key alone yields the same MAC as its doubled 16-byte form.
        assertArrayEquals(mac, TriDES.Pboc_des_mac(HALF, new byte[8], data));
        data[79] = 1;
        // Changing only the last of the 80 bytes changes the MAC, so the final block is included
        // in it.
        assertFalse(Arrays.equals(mac, TriDES.Pboc_des_mac(doubled(), new byte[8], data)));
    }
}
