/*
 * A thin pass-through: context is ignored, and the content, size and logo go to
 * EncodingUtils.createQRImageNingBo, whose bytes are returned as they are.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The partner-city ride codes drawn for a screen: a UTF-8 token code with high error correction
 * and no quiet zone, the logo over its middle, as PNG bytes (see {@link EncodingUtils}).
 */
public class SHMetroEncodingUtils {

    public static byte[] createQRImage(Context context, String content, int widthPix, int heightPix, Bitmap logoBm) {
        return EncodingUtils.createQRImageNingBo(content, widthPix, heightPix, logoBm);
    }
}
