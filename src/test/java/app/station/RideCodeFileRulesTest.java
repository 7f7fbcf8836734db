/*
 * Checks three things: CipherUtil encryption under a card key is randomized and reverses only with
 * the same key, ByteUtil hex helpers pad to whole bytes, and DeviceKeyUtil gives one stable file
 * key per card.
 */
package app.station;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Saved ride-code files are encrypted per card key; gate packet fields are hex.
 */
@RunWith(RobolectricTestRunner.class)
public class RideCodeFileRulesTest {

    @Test
    public void encryptedFileReadsBackOnlyWithItsKey() {
        String sealed = CipherUtil.encrypt("card-key", "0102AABB");
        assertNotEquals("0102AABB", sealed);
        // Encrypting the same text twice gives different output.
        assertNotEquals(sealed, CipherUtil.encrypt("card-key", "0102AABB"));
        assertEquals("0102AABB", CipherUtil.decrypt("card-key", sealed));
        assertNotEquals("0102AABB", CipherUtil.decrypt("other-key", sealed));
        assertNull(CipherUtil.decrypt("card-key", "not base64 !"));
    }

    @Test
    public void intToHexUsesWholeBytes() {
        assertEquals("05", ByteUtil.intToHex(5));
        // 300 is 0x12C, three hex digits, so a leading zero pads it to two bytes; 5 likewise
        // becomes "05".
        assertEquals("012C", ByteUtil.intToHex(300));
        assertArrayEquals(new byte[]{0x01, 0x2C}, ByteUtil.hexToBytes(ByteUtil.intToHex(300)));
        // Each byte gives eight binary digits with leading zeros: 0x10 is 00010000 and 0xFF is
        // 11111111.
        assertEquals("0001000011111111", ByteUtil.toBinaryString(new byte[]{0x10, (byte) 0xFF}));
    }

    @Test
    public void fileKeyIsStablePerCard() {
        assertEquals(DeviceKeyUtil.getFileKey("k1"), DeviceKeyUtil.getFileKey("k1"));
        assertNotEquals(DeviceKeyUtil.getFileKey("k1"), DeviceKeyUtil.getFileKey("k2"));
    }
}
