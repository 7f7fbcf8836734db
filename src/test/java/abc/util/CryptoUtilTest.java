/*
 * Checks CryptoUtil.calcMac against a retail MAC built step by step from single-DES ECB
 * operations. The test uses a fixed 16-byte key, a zero IV, and data of lengths 0, 7, 8 and 53.
 */
package abc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The packet MAC of the Bluetooth ride code against a step-by-step retail MAC.
 */
public class CryptoUtilTest {

    /**
     * One raw DES block operation. With NoPadding the input must be exactly 8 bytes.
     */
    private static byte[] des(int mode, byte[] key, byte[] block) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "DES"));
        return cipher.doFinal(block);
    }

    /**
     * ISO 9797-1 MAC algorithm 3, padding method 2, worked out block by block.
     */
    private static byte[] retailMac(byte[] key, byte[] iv, byte[] data) throws Exception {
        // Padding always adds at least one byte, so lengths 0→8, 7→8, 8→16 and 53→56. copyOf
        // zero-fills after the 0x80 marker.
        int length = (data.length / 8 + 1) * 8;
        byte[] padded = Arrays.copyOf(data, length);
        padded[data.length] = (byte) 0x80;
        // The left half of the key runs the CBC chain. The right half is used once, for the final
        // decrypt.
        byte[] left = Arrays.copyOfRange(key, 0, 8);
        byte[] right = Arrays.copyOfRange(key, 8, 16);
        byte[] state = iv.clone();
        for (int i = 0; i < length; i += 8) {
            for (int j = 0; j < 8; j++) {
                state[j] ^= padded[i + j];
            }
            state = des(Cipher.ENCRYPT_MODE, left, state);
        }
        state = des(Cipher.DECRYPT_MODE, right, state);
        state = des(Cipher.ENCRYPT_MODE, left, state);
        // The MAC is the first 4 bytes of the final block.
        return Arrays.copyOf(state, 4);
    }

    @Test
    public void macIsTheFourByteRetailMac() throws Exception {
        byte[] key = {0x3D, 0x40, 0x1E, 0x64, (byte) 0xEA, (byte) 0x84, (byte) 0xD0, (byte) 0xC7,
                (byte) 0xD7, (byte) 0xB2, (byte) 0xFE, (byte) 0xF3, 0x72, 0x74, 0x2F, 0x03};
        byte[] iv = new byte[8];
        // Covers empty data, one byte short of a block, an exact block (which forces a whole
        // padding block), and several blocks.
        for (int size : new int[]{0, 7, 8, 53}) {
            byte[] data = new byte[size];
            for (int i = 0; i < size; i++) {
                // Deterministic filler. The byte cast wraps values above 127.
                data[i] = (byte) (i * 7 + 3);
            }
            byte[] mac = CryptoUtil.calcMac(key, iv, data);
            assertEquals(4, mac.length);
            assertArrayEquals(retailMac(key, iv, data), mac);
        }
    }
}
