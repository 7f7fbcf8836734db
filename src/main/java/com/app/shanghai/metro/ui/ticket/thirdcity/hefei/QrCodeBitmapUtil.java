/*
 * Turns text into QR code bitmaps with ZXing, optionally with a logo drawn in the middle.
 * createQrBitmapWithLogo reads the text as hexadecimal digits through hexToBytes. encodeQrBitmap
 * maps those bytes one to one onto ISO-8859-1 characters, encodes them into a black-and-white
 * bitmap, and passes the result to overlayBitmap. Empty input or any encoding failure gives null.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QrCodeBitmapUtil {

    /**
     * A null or zero-sized source gives null. A null or zero-sized overlay returns the source
     * unchanged.
     */
    public static Bitmap overlayBitmap(Bitmap srcBitmap, Bitmap overlayBitmap) {
        if (srcBitmap == null) {
            return null;
        }
        if (overlayBitmap == null) {
            return srcBitmap;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (overlayWidth == 0 || overlayHeight == 0) {
            return srcBitmap;
        }
        // Scale that makes the overlay one fifth of the source width. For example, with a 500 px
        // source and a 200 px overlay, 500 / 5 / 200 = 0.5, so the overlay is drawn 100 px wide.
        float ratio = srcWidth * 1.0F / 5.0F / overlayWidth;
        //mid bitmap
        Bitmap bmp = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // The scale is about the centre, and the overlay is drawn so its centre sits on the
            // source centre. The scaled overlay therefore stays centred.
            canvas.scale(ratio, ratio, srcWidth/2, srcHeight/2);
            canvas.drawBitmap(overlayBitmap, (srcWidth - overlayWidth) / 2, (srcHeight - overlayHeight) / 2, null);
        } catch (Exception e) {
            // On any drawing error, the plain source bitmap is returned in place of the partly
            // drawn copy.
            bmp = srcBitmap;
            e.getStackTrace();
        }

        return bmp;
    }

    public static Bitmap createQrBitmap(String text, int width, int height) {
        return createQrBitmapWithLogo(text, width, height, null);
    }

    /**
     * 文本按十六进制解析为字节后再编码
     */
    public static Bitmap createQrBitmapWithLogo(String text, int width, int height, Bitmap logo) {
        return encodeQrBitmap(hexToBytes(text), width, height, logo);
    }

    /**
     * 编码生成二维码
     */
    public static Bitmap encodeQrBitmap(byte[] qrCode, int width, int height, Bitmap logo) {

        String content = "";
        try {
            // ISO-8859-1 maps every byte value to one character, so the raw bytes reach the
            // encoder unchanged.
            content = new String(qrCode, "iso8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // Empty input, such as text with no hex digits, returns null before the encoder is
            // called.
            if ("".equals(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "iso8859-1");
            // H is ZXing's highest error-correction level, which leaves room for the logo to cover
            // part of the code. MARGIN sets the quiet zone, in modules, around the code.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 3);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major pixel buffer, one entry per pixel: index y * width + x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            bitmap = overlayBitmap(bitmap, logo);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] hexToBytes(String hex) {
        // Upper-casing lets lowercase digits count. The first pass counts only 0-9 and A-F, and
        // every other character is ignored in both passes.
        char[] c = hex.toUpperCase().toCharArray();
        int count = 0;
        for (int i = 0; i < c.length; ++i) {
            if (c[i] >= '0' && c[i] <= '9' || c[i] >= 'A' && c[i] <= 'F') count++;
        }
        // For example, "ABC" has count 3, so the buffer holds 2 bytes and off starts at 1. A goes
        // to buf[0] = 0x0A, then B and C fill buf[1] = 0xBC.
        byte[] buf = new byte[(count + 1) >> 1];
        // 十六进制位数为奇数时，首字节只放一个半字节
        int off = count & 1;
        for (int i = 0; i < c.length; ++i) {
            // Each digit shifts the current byte left by one nibble and ORs in the new value. off
            // >> 1 moves to the next byte after every second digit.
            if (c[i] >= '0' && c[i] <= '9') buf[off >> 1] = (byte) (buf[off >> 1] << 4 | (byte) (c[i] - '0'));
            else if (c[i] >= 'A' && c[i] <= 'F') buf[off >> 1] = (byte) (buf[off >> 1] << 4 | (byte) (c[i] - 'A' + 10));
            else continue;
            off++;
        }
        return buf;
    }
}
