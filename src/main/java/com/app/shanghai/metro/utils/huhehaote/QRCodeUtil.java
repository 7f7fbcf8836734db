/*
 * Turns EncodingUtils' encoded image bytes into a Bitmap for the Hohhot ride screen.
 */
package com.app.shanghai.metro.utils.huhehaote;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.shanghai.metro.utils.EncodingUtils;

/**
 * The Hohhot ride code as a square bitmap of the given size (a UTF-8 text QR code, see
 * {@link EncodingUtils#createQRCode}); null for empty content.
 */
public class QRCodeUtil {

    public static Bitmap createQRCode(String content, int size) {
        byte[] png = EncodingUtils.createQRCode(content, size, size, null);
        // decodeByteArray turns the encoded image bytes into a bitmap; a null from the encoder
        // passes straight through as null.
        return png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
