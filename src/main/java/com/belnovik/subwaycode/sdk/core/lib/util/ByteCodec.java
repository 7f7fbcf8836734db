/*
 * Static helpers with no state of their own; the keys are kept by SubwayCodeSdk. generateKeyPair
 * must have run before buildQrCodeData, which reads the private key back and throws if it is
 * absent. The bytes from buildQrCodeData go to createQrCodeBitmap, which maps each byte to one
 * ISO-8859-1 character so that ZXing encodes them unchanged.
 */
package com.belnovik.subwaycode.sdk.core.lib.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.belnovik.subwaycode.sdk.core.qrcode.service.SubwayCodeSdk;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.EnumMap;
import java.util.Map;

/**
 * 乘车码SDK的字节工具：Base64存储编码、十六进制、用户密钥对、二维码数据的组装与位图。
 * <p>
 * 二维码数据（{@link #buildQrCodeData}）依次为：
 * 签证原文字节 | 生码时间（4字节，自2017-01-01 00:00:00 UTC+8起的秒数，大端） | 交易计数（2字节，大端） |
 * 卡号 | 站点 | 码类型 | 扩展域 | 用户标识（以上5项各为1字节长度+UTF-8字节） |
 * 用户私钥对前面全部字节的SHA256withECDSA签名（1字节长度+签名）。
 */
public class ByteCodec {

    /**
     * 签证与二维码中时间的起点：2017-01-01 00:00:00 UTC+8 的秒数
     */
    public static final long BASE_SECONDS = 1483200000L;

    public static final String KEY_ALGORITHM = "EC";
    public static final String CURVE = "secp256r1";
    public static final String SIGN_ALGORITHM = "SHA256withECDSA";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    /**
     * The requested pixel width and height of the QR bitmap.
     */
    private static final int QR_SIZE = 400;

    /**
     * Base64（不换行）
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, in uppercase. The mask undoes sign extension, so the byte -1
            // gives "FF" and 0x3C gives "3C".
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character, and a non-hex pair throws
        // NumberFormatException.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // The parsed value 0..255 is narrowed to a byte, so "FF" gives -1.
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    /**
     * 大端无符号整数，最多8字节
     */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            // The mask keeps each byte unsigned, so {0x01, 0x2C} gives 300. With more than 8
            // bytes, the earliest ones shift out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * 从start起取length个字节
     */
    public static byte[] subBytes(byte[] bytes, int start, int length) {
        byte[] out = new byte[length];
        // Throws IndexOutOfBoundsException if start plus length runs past the end of bytes.
        System.arraycopy(bytes, start, out, 0, length);
        return out;
    }

    /**
     * 保存的公钥字符串（X.509编码的十六进制）还原为编码字节
     */
    public static byte[] decodePublicKey(String publicKey) {
        return hexToBytes(publicKey);
    }

    /**
     * 生成用户密钥对，公钥以X.509编码的十六进制保存，私钥对象原样保存
     */
    public static void generateKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // On this curve, DER-encoded SHA256withECDSA signatures stay at or under 72 bytes, so
        // their length fits the single length byte that buildQrCodeData writes.
        generator.initialize(new ECGenParameterSpec(CURVE));
        KeyPair keyPair = generator.generateKeyPair();
        SubwayCodeSdk.saveQrSignPublicKey(bytesToHex(keyPair.getPublic().getEncoded()));
        SubwayCodeSdk.savePrivateKey(keyPair.getPrivate());
    }

    /**
     * 组装二维码数据并用用户私钥签名，格式见类说明
     *
     * @param signData   服务端签发的签证（Base64）
     * @param transCount 交易计数
     * @param cardNo     交通卡号
     * @param station    站点
     * @param codeType   码类型
     * @param extra      扩展域
     * @param userId     用户标识
     */
    public static byte[] buildQrCodeData(String signData, int transCount, String cardNo, String station,
                                         String codeType, String extra, String userId) throws Exception {
        Object key = SubwayCodeSdk.getPrivateKey();
        // instanceof is false for null as well, so a missing key and a key of another type both
        // throw here.
        if (!(key instanceof PrivateKey)) {
            throw new IllegalStateException("private key missing");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The signature from the server comes first, as raw bytes; input that is not valid Base64
        // makes Base64.decode throw IllegalArgumentException.
        out.write(decode(signData));
        // Seconds since BASE_SECONDS; for example, 100 seconds after it gives 100, which is
        // written as 00 00 00 64.
        long now = System.currentTimeMillis() / 1000 - BASE_SECONDS;
        // write(int) keeps only the low 8 bits, so these four writes give the low 32 bits in
        // big-endian order.
        out.write((int) (now >> 24));
        out.write((int) (now >> 16));
        out.write((int) (now >> 8));
        out.write((int) now);
        // Big-endian, keeping only the low 16 bits; for example, 300 writes 01 2C.
        out.write(transCount >> 8);
        out.write(transCount);
        writeField(out, cardNo);
        writeField(out, station);
        writeField(out, codeType);
        writeField(out, extra);
        writeField(out, userId);
        // The signature covers every byte written so far, the signature prefix from the server
        // included.
        Signature signature = Signature.getInstance(SIGN_ALGORITHM);
        signature.initSign((PrivateKey) key);
        signature.update(out.toByteArray());
        byte[] sign = signature.sign();
        // The length byte is written after signing, so the signature does not cover it.
        out.write(sign.length);
        out.write(sign);
        return out.toByteArray();
    }

    private static void writeField(ByteArrayOutputStream out, String value) {
        // null is written as an empty field, which is a single 0 length byte.
        byte[] bytes = value == null ? new byte[0] : value.getBytes(UTF8);
        // The one-byte length caps each field at 255 UTF-8 bytes, not characters; for example, 100
        // Chinese characters take 300 bytes and throw.
        if (bytes.length > 255) {
            throw new IllegalArgumentException("field too long: " + value);
        }
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /**
     * 二维码位图（内容按ISO-8859-1逐字节编码），margin为留白模块数
     */
    public static Bitmap createQrCodeBitmap(byte[] data, int margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // ISO-8859-1 maps each byte value 0..255 to exactly one character and back, so binary data
        // survives the trip through a String.
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(new String(data, LATIN1), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become black and all others white, in row-major order to match
                    // the row stride of width passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            Logger.error("二维码位图生成失败\t" + e);
            // Returns null when encoding fails, for example when the data is too long for a QR
            // code at level M, so callers must check for it.
            return null;
        }
    }
}
