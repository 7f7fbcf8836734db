/*
 * Checks the byte-level helpers that the ride codes rely on: CRC over a byte array, hex in both
 * directions, and gzip decompression to text. Each test feeds a fixed input and compares the
 * result to a known value.
 */
package com.torderix.sdk.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * CRC, hex and gzip rules of the offline and online codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CodecRulesTest {

    @Test
    public void crcIsCrc16CcittFalse() {
        // This is the standard check input for CRC-16/CCITT-FALSE, whose published check value is
        // 0x29B1.
        assertEquals(0x29B1, CrcUtils.calculate("123456789".getBytes(StandardCharsets.US_ASCII)));
        // With no bytes to process, the result is the initial register value 0xFFFF.
        assertEquals(0xFFFF, CrcUtils.calculate(new byte[0]));
    }

    @Test
    public void hexRoundTripsInUpperCaseAndPadsOddLength() {
        byte[] bytes = {0x00, 0x1F, (byte) 0xAB, (byte) 0xFF};
        assertEquals("001FABFF", HexUtils.bytesToHex(bytes));
        assertArrayEquals(bytes, HexUtils.hexToBytes("001fabff"));
        // An odd-length string is read as if it had a leading zero: "ABC" becomes "0ABC", which
        // gives 0x0A and 0xBC.
        assertArrayEquals(new byte[]{0x0A, (byte) 0xBC}, HexUtils.hexToBytes("ABC"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void hexRejectsNonHexCharacters() {
        HexUtils.hexToBytes("0G");
    }

    @Test
    public void decompressReadsGzipAndRejectsOtherData() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write("乘车码".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("乘车码", CompressUtil.decompress(out.toByteArray()));
        // Input that is not gzip gives null rather than an exception.
        assertNull(CompressUtil.decompress(new byte[]{1, 2, 3}));
    }
}
