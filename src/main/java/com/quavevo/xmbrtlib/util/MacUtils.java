/*
 * Computes an AES-CMAC over a string with a hex key and returns it as hex; BleProtocol builds its
 * key-reply check value from this result.
 */
package com.quavevo.xmbrtlib.util;

import com.quavevo.xmbrtlib.b.HexUtils;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

/**
 * 报文MAC：以conProKey（32位十六进制，即16字节AES密钥）对原文UTF-8字节做AES-CMAC，结果为大写十六进制。
 * 密钥长度不对时抛IllegalArgumentException。
 */
public class MacUtils {

    public static String calculateMac(String src, String keyHex) throws GeneralSecurityException {
        // The length is checked before any decoding, so a wrong-length key never reaches HexUtils.
        if (keyHex == null || keyHex.length() != 32) {
            throw new IllegalArgumentException("conProKey must be 16 bytes of hex");
        }
        byte[] key;
        try {
            key = HexUtils.hexToBytes(keyHex);
        } catch (NumberFormatException e) {
            // A NumberFormatException from decoding is reported as a GeneralSecurityException.
            throw new GeneralSecurityException("conProKey is not hex", e);
        }
        // A null src throws NullPointerException here.
        byte[] data = src.getBytes(Charset.forName("UTF-8"));
        CMac mac = new CMac(new AESEngine());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        // CMac built without a size uses the full AES block, so out is 16 bytes and the hex result
        // is 32 characters.
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return HexUtils.bytesToHex(out);
    }
}
