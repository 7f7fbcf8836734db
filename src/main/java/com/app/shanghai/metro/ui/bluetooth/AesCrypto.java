/*
 * Thin entry point for hex-string AES encryption keyed by a text seed. Both methods forward their
 * arguments unchanged to AesHexCipher and pass its checked exceptions straight up, so key padding,
 * cipher mode and hex format are all decided there.
 */
package com.app.shanghai.metro.ui.bluetooth;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class AesCrypto {
    /**
     * Accepts upper- or lowercase hex from encrypt with the same seed and returns the decrypted
     * UTF-8 text.
     */
    public static String decrypt(String seed, String encrypted) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,IllegalBlockSizeException, NoSuchPaddingException {
       return  AesHexCipher.decryptHex(seed,encrypted);
    }
    public static String encrypt(String seed, String cleartext) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,IllegalBlockSizeException, NoSuchPaddingException {
       return  AesHexCipher.encryptToHex(seed,cleartext);
    }
}
