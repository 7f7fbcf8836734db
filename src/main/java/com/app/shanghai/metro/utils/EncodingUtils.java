/*
 * Turns text into QR code images through zxing and returns them as PNG bytes. Each public method
 * fixes a character set, an error-correction level and a quiet-zone margin, and then calls encode.
 * encode builds a black-and-white pixel array from the BitMatrix, optionally draws a logo over the
 * centre with addLogo, and compresses the result. Empty content, a size of zero or less, or a
 * WriterException give null.
 */
package com.app.shanghai.metro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.ByteArrayOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Ride QR codes drawn with zxing and returned as PNG bytes (for BitmapFactory or Glide). An
 * optional logo is drawn over the middle. Empty content or a failed encoding gives null.
 */
public class EncodingUtils {

    /**
     * The metro ride code: its content is a byte string carried one byte per char, so it is
     * encoded as ISO-8859-1, with the low error correction that keeps the modules large.
     */
    public static byte[] createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
        // A margin of 1 keeps a one-module quiet zone around the code. The versions below that
        // pass 0 draw the modules up to the edges.
        return encode(content, widthPix, heightPix, logoBm, "ISO-8859-1", ErrorCorrectionLevel.L, 1);
    }

    /** A text QR code (UTF-8), medium error correction. */
    public static byte[] createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        return encode(content, widthPix, heightPix, logoBm, "UTF-8", ErrorCorrectionLevel.M, 1);
    }

    /** The Hangzhou card code (UTF-8), medium error correction, no quiet zone. */
    public static byte[] createHangZhouQRImage(String content, int widthPix, int heightPix, Bitmap logoBm) {
        return encode(content, widthPix, heightPix, logoBm, "UTF-8", ErrorCorrectionLevel.M, 0);
    }

    /** The partner-city token codes (UTF-8), high error correction, no quiet zone. */
    public static byte[] createQRImageNingBo(String content, int widthPix, int heightPix, Bitmap logoBm) {
        return encode(content, widthPix, heightPix, logoBm, "UTF-8", ErrorCorrectionLevel.H, 0);
    }

    private static byte[] encode(String content, int widthPix, int heightPix, Bitmap logoBm,
                                 String charset, ErrorCorrectionLevel level, int margin) {
        // The guard returns null before zxing is called, so a caller that passes empty content or
        // an unmeasured view size gets null, not an exception.
        if (content == null || content.length() == 0 || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // The character set decides how the characters of content become bytes in the code.
            // ISO-8859-1 maps each char below 256 to one byte.
            hints.put(EncodeHintType.CHARACTER_SET, charset);
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            // The margin is counted in QR modules, not pixels. zxing scales the modules and the
            // quiet zone to fill the requested size.
            hints.put(EncodeHintType.MARGIN, margin);
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // The pixel array is row-major: the pixel at column x of row y is at index y *
                    // widthPix + x. Set bits become black and clear bits white.
                    pixels[y * widthPix + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBm != null) {
                // The logo is drawn over the modules in the centre. A scanner has to recover those
                // modules through error correction, so the level chosen by the calling method
                // limits how much a logo can cover.
                bitmap = addLogo(bitmap, logoBm);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so module edges stay sharp. The quality value is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Draws the logo over the centre, scaled to a fifth of the code's width. */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth == 0 || logoHeight == 0) {
            // A logo with a zero dimension would make the scale divide by zero, so the code is
            // returned without a logo.
            return src;
        }
        // The scale makes the logo one fifth of the code's width. For a 500 px code, a 100 px logo
        // gets scale 1.0 and a 200 px logo gets scale 0.5, which draws it 100 px wide.
        float scale = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // The canvas is scaled about the centre of the code. Drawing the logo at its unscaled
        // centred position then lands it centred at the scaled size.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
