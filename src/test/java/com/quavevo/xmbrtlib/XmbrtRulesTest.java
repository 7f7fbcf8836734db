/*
 * Checks the Bluetooth ride-code building blocks of the Xiamen BRT SDK in isolation, with
 * XMBRTLib.init run before each test. SignUtils signs over sorted key=value pairs, and MacUtils
 * computes an AES-CMAC over hex text. BleProtocol parses gate packets and builds replies from the
 * code info stored in CodeInfoManager. QrCodeGenerator packs fixed-width hex fields into a byte
 * string with a MAC over the transaction fields, and KEY serves as the 16-byte key for both the
 * code info and that MAC.
 */
package com.quavevo.xmbrtlib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.quavevo.xmbrtlib.b.HexUtils;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.common.Constants;
import com.quavevo.xmbrtlib.common.QrCodeGenerator;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.store.TransactionStore;
import com.quavevo.xmbrtlib.util.BleProtocol;
import com.quavevo.xmbrtlib.util.CodeInfoManager;
import com.quavevo.xmbrtlib.util.MacUtils;
import com.quavevo.xmbrtlib.util.SignUtils;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * Xiamen BRT Bluetooth code: request signing, MAC, gate packets, code-info status and the QR payload.
 */
@RunWith(RobolectricTestRunner.class)
public class XmbrtRulesTest {

    /**
     * 32 hex digits, the 16-byte length that MacUtils requires.
     */
    private static final String KEY = "00112233445566778899AABBCCDDEEFF";

    @Before
    public void init() {
        Context context = RuntimeEnvironment.getApplication();
        XMBRTLib.init(context, "u1", "13800000000", "http://localhost:1/");
    }

    @Test
    public void signSortsKeysAndSkipsEmptyValues() {
        SignUtils.Builder builder = SignUtils.instance.builder().put("page", 2).put("userId", "u1").put("empty", "");
        // Keys are sorted and joined with &, and the empty value is dropped, so page comes before
        // userId whatever the put order.
        assertEquals("page=2&userId=u1", builder.content());
        assertEquals(32, builder.sign().length());
        // Changing the order of the put calls does not change the signature.
        assertEquals(builder.sign(), SignUtils.instance.builder().put("userId", "u1").put("page", 2).sign());
    }

    @Test
    public void macIsAesCmacOfTheText() throws Exception {
        // RFC 4493 example 1: empty message under key 2b7e1516...
        assertEquals("BB1D6929E95937287FA37D129B756746", MacUtils.calculateMac("", "2B7E151628AED2A6ABF7158809CF4F3C"));
        try {
            // "0011" is only 2 bytes.
            MacUtils.calculateMac("x", "0011");
            // AssertionError is not caught by the IllegalArgumentException handler, so an accepted
            // short key fails the test.
            throw new AssertionError("short key accepted");
        } catch (IllegalArgumentException expected) {
            // conProKey must be 16 bytes
        }
    }

    @Test
    public void gateTransactionPacketIsParsedFieldByField() {
        // Field values are given in packet order, and the assertions below read type, agreement
        // number, flag, entry site and the trailing MAC by position.
        String fields = "6A" + "11112222" + "00000001" + "65A1B2C3" + "41" + "01020000" + "65A1B2C3"
                + "00000000" + "00000000" + "0200" + "00000200" + "0001" + "AABBCCDD" + "0001"
                + "0000000000000000" + "11223344";
        // The 2105 prefix goes before the fields, and the parser reads the type from just after
        // it.
        byte[] data = HexUtils.hexToBytes("2105" + fields);
        TransactionBean bean = BleProtocol.parseTransaction(new TransactionBean(), data);
        assertEquals("6A", bean.getStrTransType());
        assertEquals("00000001", bean.getStrAgmNum());
        assertEquals("41", bean.getStrTransFlag());
        assertEquals("01020000", bean.getStrEntSite());
        assertEquals("11223344", bean.getStrAppMAC());
        assertEquals(Constants.BUSINESS_CODE, bean.getBusinessCode());
        // The ack ends with the given byte 5 followed by the four agreement-number bytes.
        assertArrayEquals(HexUtils.hexToBytes("0006" + "22" + "05" + "00000001"),
                BleProtocol.buildAckResponse(HexUtils.hexToBytes("00000001"), (byte) 5));
    }

    @Test
    public void keyRequestIsNotAnsweredWithoutAKey() {
        // Relies on no code info being stored when the test starts, because without a key there is
        // no reply.
        assertNull(BleProtocol.buildEncryptedResponse());
        CodeInfoBean info = codeInfo("60");
        CodeInfoManager.instance.saveCodeInfo(info);
        byte[] response = BleProtocol.buildEncryptedResponse();
        // Once code info is stored, the reply is 11 bytes long, with the key-response type as its
        // third byte.
        assertEquals(11, response.length);
        assertEquals(BleProtocol.TYPE_KEY_RESPONSE, response[2]);
    }

    @Test
    public void codeInfoStatusFollowsTheRefreshInterval() {
        assertEquals(Constants.TIME_INVALID, CodeInfoManager.instance.getStatus());
        // A 600 refresh interval turns the status from TIME_INVALID to TIME_VALID once the info is
        // saved.
        CodeInfoManager.instance.saveCodeInfo(codeInfo("600"));
        assertEquals(Constants.TIME_VALID, CodeInfoManager.instance.getStatus());
        assertEquals("TOKEN", CodeInfoManager.getCodeInfo().getToken());
        assertEquals(3, CodeInfoManager.getCodeInfo().getCardCnt());
    }

    @Test
    public void freshUserHasAnEntryStateTransaction() {
        // A store with nothing saved still returns a transaction, with flag 81 and a zero entry
        // site.
        TransactionBean bean = new TransactionStore(RuntimeEnvironment.getApplication()).getTransaction();
        assertEquals("81", bean.getStrTransFlag());
        assertEquals("00000000", bean.getStrEntSite());
    }

    @Test
    public void qrPayloadHasEveryFieldAtItsWidth() throws Exception {
        String payload = QrCodeGenerator.builder()
                .setOsType("00").setBleMac("A1B2C3D4E5F6").setUserId("00000000000000000001").setUserAuth("01020304")
                .setBankMac("0A0B0C0D").setCity("3502").setIndustry("6102").setMerchantNo("00000001")
                .setMerchantId("00000000000000000002").setCardType("0001").setCardCount("3000")
                .setTransactionFlag("81").setEnterStation("00000000").setEnterTime("00000000")
                .setExportStation("00000000").setExportTime("00000000").setTransactionAmount("0000")
                .setMonthlyAmount("00000000").setMonthlyCount("0000").setReserved("0000000000000000")
                .setFactor("65A1B2C30000000A").setExpire("65A1BB1B").setKey(KEY)
                .build();
        byte[] bytes = payload.getBytes(StandardCharsets.ISO_8859_1);
        // Each field takes half its hex length in bytes, 100 bytes in all: 80 bytes of fields,
        // then the 4-byte MAC, factor (8), expiry (4) and 4 more.
        assertEquals(1 + 6 + 10 + 4 + 4 + 2 + 2 + 4 + 10 + 2 + 2 + 1 + 4 * 4 + 2 + 4 + 2 + 8 + 4 + 8 + 4 + 4, bytes.length);
        // Byte 0 is the one-byte OS type, so the BLE MAC starts at byte 1 with 0xA1.
        assertEquals((byte) 0xA1, bytes[1]);
        // The MAC covers only the transaction fields from flag through reserved, in payload order.
        String src = "81" + "00000000" + "00000000" + "00000000" + "00000000" + "0000" + "00000000" + "0000" + "0000000000000000";
        // Only the first 8 hex characters of the CMAC, which are 4 bytes, go into the payload.
        String mac = MacUtils.calculateMac(src, KEY).substring(0, 8);
        // Offset 80 is the sum of every field width before the MAC.
        int macOffset = 1 + 6 + 10 + 4 + 4 + 2 + 2 + 4 + 10 + 2 + 2 + 1 + 4 * 4 + 2 + 4 + 2 + 8;
        assertEquals(mac, HexUtils.bytesToHex(java.util.Arrays.copyOfRange(bytes, macOffset, macOffset + 4)));
    }

    @Test(expected = XMBRTQRCodeException.class)
    public void qrPayloadRejectsAFieldOfTheWrongWidth() {
        // build() refuses an OS type of one character where two are needed.
        QrCodeGenerator.builder().setOsType("0").build();
    }

    private static CodeInfoBean codeInfo(String refreshInterval) {
        CodeInfoBean info = new CodeInfoBean();
        info.setToken("TOKEN");
        info.setConProKey(KEY);
        info.setFactor("65A1B2C30000000A");
        info.setRefreshInterval(refreshInterval);
        info.setCardCnt(3);
        // A new bean already carries a non-null rfu, and this is checked before the bean is saved.
        assertTrue(info.getRfu() != null);
        return info;
    }
}
