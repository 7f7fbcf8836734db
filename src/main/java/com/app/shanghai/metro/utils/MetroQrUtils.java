/*
 * Converts between bytes and hex or binary text, and builds hex fields from them. createProcessKey
 * decodes a hex key and hex data, encrypts the data with TriDES and appends the encryption of its
 * bitwise complement. createFactor and createAliPayChannleCode emit hex strings built from the
 * time, random values and the channel constant.
 */
package com.app.shanghai.metro.utils;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class MetroQrUtils {

    private static final String ALIPAY_CHANNLE_CODE = "ALPY";

    private static final String HEX = "0123456789ABCDEF";

    public static byte[] HexStringtoBytes(String s) {
        byte ret[] = null;
        // Null or blank input gives an empty array. An odd trailing character is ignored, so "0AF"
        // gives the single byte 0x0A.
        if (s != null && !s.trim().equals("")) {
            ret = new byte[s.length() / 2];
            for (int i = 0; i < s.length() / 2; i++) {
                ret[i] = (byte) (0xff & Integer.parseInt(
                        s.substring(i * 2, i * 2 + 2), 16));
            }
        } else {
            ret = new byte[0];
        }
        return ret;
    }

    public static int _getCurrentSeconds() {
        // getTimeInMillis is epoch time whatever the locale. The result is therefore epoch seconds
        // shifted by 28,800 (eight hours) and cast to int.
        long time = Calendar.getInstance(Locale.CHINA).getTimeInMillis() + OFFSET_MILL_SECONDS;
        time = time / 1000;
        return (int) time;
    }

    //+8hour
    public static final long OFFSET_MILL_SECONDS = 8 * 60 * 60 * 1000;

    public static String bytesLow4String(byte b) {
        StringBuilder sb = new StringBuilder(2);
        sb.append(HEX.charAt(b & 15));
        return sb.toString();
    }

    public static int getHeight4(byte b) {
        // The shift sign-extends, so the mask is needed: (byte)0xA5 shifts to 0xFA, which masks to
        // 10.
        b = (byte) ((b) >> 4);
        b = (byte) (b & 0x0f);
        return b;
    }

    public static int getLow4(byte b) {
        return b & 0x0f;
    }

    public static String bytesToHexString(byte[] raw) {
        int len = raw.length;
        StringBuilder sb = new StringBuilder(len * 2);
        for (byte abRaw : raw) {
            sb.append(HEX.charAt((abRaw >> 4) & 15));
            sb.append(HEX.charAt(abRaw & 15));

        }
        return sb.toString();
    }

    public static byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // Uses HEX.indexOf, so digits must be uppercase; a lowercase letter gives -1 and a
            // wrong byte. The length is halved, which drops an odd last character.
            result[i] = (byte) (HEX.indexOf(achar[pos]) << 4 | HEX.indexOf(achar[pos + 1]));
        }
        return result;
    }

    /**
     * Parses each full group of eight 0/1 characters as one byte and ignores leftover characters,
     * so "1111111100000001" gives -1 and 1.
     */
    public static byte[] bytesToBinaryString(String str) {
        //单位是byte
        byte[] bts = new byte[str.length() / 8];

        int start = 0;
        int end = 0;
        for (int i = 0; i < bts.length; i++) {
            end = start + 8;
            //2按照二进制转换为数字，就得到了byte值。
            int val = Integer.parseInt(str.substring(start, end), 2);
            bts[i] = (byte) val;
            start = end;
        }

        return bts;
    }

    /**
     * Each byte becomes exactly eight characters: byte 5 gives 261, which is "100000101", trimmed
     * to "00000101".
     */
    public static String bytesToBinaryString(byte[] b) {
        StringBuilder builder = new StringBuilder();
        for (byte bt : b) {
            //0-255转换为二进制数
            //加上256(2^8)后为9位，截取掉第一个字符。
            String str = Integer.toBinaryString((bt & 0xFF) + 0x100);
            //保留8位的字符串数据，str是01010100这样的格式。
            str = str.substring(1);
            builder.append(str);
        }
        return builder.toString();
    }

    public static String intToHexString(int i) {
        String h_str = Integer.toHexString(i);
        // Pads to an even number of digits, so 10 gives "a" and then "0A". A negative value prints
        // its eight-digit two's-complement form.
        h_str = (h_str.length() % 2 != 0) ? "0" + h_str : h_str;
        return h_str.toUpperCase();
    }

    /**
     * Needs at least two bytes. It keeps the low digit of raw[0] and both digits of raw[1], so
     * {0x12, 0x34} gives "234".
     */
    public static String bytesPeriodTimeToHexString(byte[] raw) {
        StringBuilder sb = new StringBuilder(3);
        sb.append(HEX.charAt(raw[0] & 0x0f));
        sb.append(HEX.charAt((raw[1] >> 4) & 0x0f));
        sb.append(HEX.charAt(raw[1] & 0x0f));
        return sb.toString();
    }

    /**
     * 采用 TriDES 加密，加密后进行转换为hex字符串。
     * 先加密数据，再加密按位取反后的数据，两段结果拼接。
     *
     * @param keyHex hex格式的密钥
     * @param data   hex格式的数据
     * @return 返回加密后的hex字符串
     */
    public static String createProcessKey(String keyHex, String data) {
        StringBuilder sb = new StringBuilder();
        byte[] key = hexStringToByte(keyHex);
        byte[] datas = hexStringToByte(data);
        byte[] resultByte = TriDES.Encode(key, datas);
        sb.append(bytesToHexString(resultByte));
        for (int i = 0; i < datas.length; i++) {
            // XOR with all ones flips every bit. datas is changed in place, so this step must come
            // after the first encryption.
            datas[i] = (byte) (datas[i] ^ 0xFFFFFFFF);
        }
        resultByte = TriDES.Encode(key, datas);
        sb.append(bytesToHexString(resultByte));
        return sb.toString();
    }

    public static String createAliPayChannleCode() {
        char[] code = ALIPAY_CHANNLE_CODE.toCharArray();
        byte[] b = new byte[code.length];
        for (int i = 0; i < code.length; i++) {
            // Each char is narrowed to one byte, which gives "414C5059" for the constant.
            b[i] = (byte) code[i];
        }
        return bytesToHexString(b);
    }

    /**
     * 生成因子：当前秒数、随机数、随机高4位值和固定值30的hex拼接。
     *
     * @return hex字符串
     */
    public static String createFactor() {
        final Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder("");
        sb.append(intToHexString(_getCurrentSeconds()));
        // 10000 to 59999 is 0x2710 to 0xEA5F, so this part is always four hex digits.
        sb.append(intToHexString(10000 + random.nextInt(50000)));
        // nextInt(15) gives 0 to 14. Shifted left four bits, that is 0 to 224 (0xE0) with a low
        // digit of 0, always two digits after padding.
        sb.append(intToHexString(random.nextInt(15) << 4));
        // Appends "1E".
        sb.append(intToHexString(30));
        return sb.toString();
    }
}
