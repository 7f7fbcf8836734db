/*
 * Robolectric checks of the subway-code SDK helpers: ByteCodec's hex output, slicing, long reading
 * and encode/decode round trip, the layout and signature of the offline QR payload from
 * buildQrCodeData, and the text SignatureUtil builds for signing a request. register runs before
 * each test so that the SDK has an application and a user before any helper needs them.
 */
package com.belnovik.subwaycode.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.common.request.SignatureUtil;
import com.belnovik.subwaycode.sdk.common.util.JsonUtil2;
import com.belnovik.subwaycode.sdk.core.lib.util.ByteCodec;
import com.belnovik.subwaycode.sdk.core.qrcode.service.SubwayCodeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Beijing subway code SDK: byte codec, the signed offline QR payload and the signed request text.
 */
@RunWith(RobolectricTestRunner.class)
public class SubwayCodeRulesTest {

    @Before
    public void register() {
        RPSDK.getInstance().registerRPSDK((Application) RuntimeEnvironment.getApplication());
        SubwayCodeSdk.setUserInfo("open1", "token1");
    }

    @Test
    public void bytesCodecRules() {
        byte[] bytes = {0x01, 0x02, 0x03, 0x04, 0x05};
        assertEquals("0102030405", ByteCodec.bytesToHex(bytes));
        // The third argument is a length, not an end index, so (1, 4) takes the four bytes from
        // index 1: 02 03 04 05.
        assertArrayEquals(new byte[]{0x02, 0x03, 0x04, 0x05}, ByteCodec.subBytes(bytes, 1, 4));
        // Bytes are read big-endian, so 02 03 04 05 becomes 0x02030405.
        assertEquals(0x02030405L, ByteCodec.bytesToLong(ByteCodec.subBytes(bytes, 1, 4)));
        assertArrayEquals(bytes, ByteCodec.decode(ByteCodec.encode(bytes)));
    }

    @Test
    public void qrPayloadIsSignedWithTheUsersKey() throws Exception {
        // A fresh key pair is made before building. Its public key is later read back through
        // SubwayCodeSdk.getPublicKey to verify the payload.
        ByteCodec.generateKeyPair();
        byte[] sign = {0x55, 0x00, 0x00, 0x10, 0x00};
        String signData = Base64.encodeToString(sign, Base64.NO_WRAP);
        // The Base64 sign data is decoded and put first in the payload, followed by the time, the
        // count 7, the card and the other fields.
        byte[] payload = ByteCodec.buildQrCodeData(signData, 7, "CARD01", "", "11", "", "open1");
        assertArrayEquals(sign, Arrays.copyOfRange(payload, 0, 5));
        // Bytes 5 to 8 hold the time and are not checked. Bytes 9 and 10 hold the count 7 as two
        // big-endian bytes, and byte 11 holds the card length 6 ahead of the card text.
        assertEquals(0, payload[9]);
        assertEquals(7, payload[10]);
        assertEquals(6, payload[11]);
        assertEquals("CARD01", new String(payload, 12, 6, "UTF-8"));
        // sign 5 | time 4 | count 2 | card 1+6 | station 1+0 | type 1+2 | extra 1+0 | user 1+5
        int signedLength = 5 + 4 + 2 + 7 + 1 + 3 + 1 + 6;
        // The byte right after the 29 signed bytes gives the signature length, read unsigned
        // through & 0xFF. The signature must then fill the rest of the payload exactly.
        int sigLength = payload[signedLength] & 0xFF;
        assertEquals(payload.length, signedLength + 1 + sigLength);
        // The public key is an X.509-encoded EC key, so the JDK can rebuild it and check the
        // signature with SIGN_ALGORITHM.
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(ByteCodec.decodePublicKey(SubwayCodeSdk.getPublicKey())));
        Signature verifier = Signature.getInstance(ByteCodec.SIGN_ALGORITHM);
        verifier.initVerify(key);
        // Only bytes 0 to 28 are verified, everything before the length byte.
        verifier.update(payload, 0, signedLength);
        assertTrue(verifier.verify(Arrays.copyOfRange(payload, signedLength + 1, payload.length)));
    }

    @Test
    public void signedTextSortsKeysAndFlattensNestedValues() {
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("version", "1.0");
        request.put("appId", "a");
        request.put("reqData", JsonUtil2.parseJson("{\"cityNo\":\"1100\",\"businessType\":\"17\"}"));
        StringBuilder sb = new StringBuilder();
        SignatureUtil.appendSignString(request, sb);
        // Keys come out sorted (appId, reqData, version), each followed by its value and "||".
        // Every map is wrapped in braces with "||" after the closing brace, and the nested reqData
        // map is written the same way.
        assertEquals("{appIda||reqData{businessType17||cityNo1100||}||version1.0||}||", sb.toString());
    }
}
