/*
 * Converts between gate BLE packet bytes and app objects. Incoming transaction bytes are cut by
 * FIELD_LENGTHS into hex strings and set on a TransactionBean that the caller passes in. The two
 * reply builders return complete packets with the two-byte length prefix already in place. The key
 * reply reads the saved code info through CodeInfoManager and signs it with MacUtils, so it only
 * produces a packet after code info has been saved.
 */
package com.quavevo.xmbrtlib.util;

import com.quavevo.xmbrtlib.b.HexUtils;
import com.quavevo.xmbrtlib.bean.CodeInfoBean;
import com.quavevo.xmbrtlib.exception.XMBRTQRCodeException;
import com.quavevo.xmbrtlib.bean.TransactionBean;
import com.quavevo.xmbrtlib.common.Constants;

import java.security.GeneralSecurityException;

/**
 * 闸机蓝牙报文。每个包前2字节为负载长度（大端），负载第1字节为类型：
 * <ul>
 * <li>0x21 闸机上送交易：类型、序号(1)，然后依次为交易大类(1)、当前计费区域(4)、协议流水号(4)、交易时间(4)、
 * 交易标识(1)、入场站点(4)、入场时间(4)、出场站点(4)、出场时间(4)、交易金额(2)、累计金额(4)、累计次数(2)、
 * MAC(4)、计数(2)、预留(8)、AppMAC(4)，各字段以大写十六进制存入TransactionBean；</li>
 * <li>0x22 手机应答：类型、原序号(1)、最近记录的协议流水号(4)；</li>
 * <li>0x23 闸机请求密钥参数，手机以0x24应答：类型、校验值(8)，校验值为以conProKey对"生码因子+token"
 * 计算的MAC的前8字节；没有有效的conProKey时不应答（返回null）。</li>
 * </ul>
 */
public class BleProtocol {

    public static final byte TYPE_TRANSACTION = 0x21;
    public static final byte TYPE_ACK = 0x22;
    public static final byte TYPE_KEY_REQUEST = 0x23;
    public static final byte TYPE_KEY_RESPONSE = 0x24;

    /**
     * 交易字段宽度（字节），按报文顺序
     */
    static final int[] FIELD_LENGTHS = {1, 4, 4, 4, 1, 4, 4, 4, 4, 2, 4, 2, 4, 2, 8, 4};

    /**
     * Fills and returns the given bean. FIELD_LENGTHS adds up to 56 bytes read from offset 2, so
     * data must be at least 58 bytes long or arraycopy throws ArrayIndexOutOfBoundsException;
     * trailing bytes are ignored, and the first two bytes are skipped without being checked.
     */
    public static TransactionBean parseTransaction(TransactionBean bean, byte[] data) {
        String[] fields = new String[FIELD_LENGTHS.length];
        int offset = 2;
        for (int i = 0; i < FIELD_LENGTHS.length; i++) {
            byte[] field = new byte[FIELD_LENGTHS[i]];
            System.arraycopy(data, offset, field, 0, field.length);
            // Each field becomes two hex characters per byte, so a 4-byte field yields 8
            // characters.
            fields[i] = HexUtils.bytesToHex(field);
            offset += field.length;
        }
        bean.setStrTransType(fields[0]);
        bean.setStrCurSite(fields[1]);
        bean.setStrAgmNum(fields[2]);
        bean.setStrTransTime(fields[3]);
        bean.setStrTransFlag(fields[4]);
        bean.setStrEntSite(fields[5]);
        bean.setStrEntTime(fields[6]);
        bean.setStrExtSite(fields[7]);
        bean.setStrExtTime(fields[8]);
        bean.setStrTransMoney(fields[9]);
        bean.setStrThisSum(fields[10]);
        bean.setStrThisCount(fields[11]);
        bean.setStrMac(fields[12]);
        bean.setStrCardCnt(fields[13]);
        bean.setStrRfu(fields[14]);
        bean.setStrAppMAC(fields[15]);
        // businessCode is not read from the packet; it is always set to the library constant.
        bean.setBusinessCode(Constants.BUSINESS_CODE);
        return bean;
    }

    /**
     * With four stored bytes the payload length is 2 + 4 = 6 and the output is 8 bytes: 00 06 22
     * seq b0 b1 b2 b3. seq is echoed unchanged.
     */
    public static byte[] buildAckResponse(byte[] storedData, byte seq) {
        byte[] out = new byte[4 + storedData.length];
        int length = 2 + storedData.length;
        // Big-endian length; only its low 16 bits are written.
        out[0] = (byte) (length >> 8);
        out[1] = (byte) length;
        out[2] = TYPE_ACK;
        out[3] = seq;
        System.arraycopy(storedData, 0, out, 4, storedData.length);
        return out;
    }

    /**
     * Every failure returns null instead of throwing: no saved code info, a conProKey that is not
     * 32 characters long, or any exception from the MAC.
     */
    public static byte[] buildEncryptedResponse() {
        CodeInfoBean info;
        try {
            info = CodeInfoManager.getCodeInfo();
        } catch (XMBRTQRCodeException e) {
            return null;
        }
        String key = info.getConProKey();
        if (key == null || key.length() != 32) {
            return null;
        }
        String mac;
        try {
            // Factor and token are joined with no separator; an empty token leaves just the
            // factor.
            mac = MacUtils.calculateMac(info.getFactor() + info.getToken(), key);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
        // The AES-CMAC result is 32 hex characters, and its first 16 characters are the first 8
        // bytes. The output is then 11 bytes: 00 09 24 followed by those 8 check bytes.
        byte[] check = HexUtils.hexToBytes(mac.substring(0, 16));
        byte[] out = new byte[3 + check.length];
        // The payload length counts the type byte plus the check bytes: 1 + 8 = 9.
        int length = 1 + check.length;
        out[0] = (byte) (length >> 8);
        out[1] = (byte) length;
        out[2] = TYPE_KEY_RESPONSE;
        System.arraycopy(check, 0, out, 3, check.length);
        return out;
    }
}
