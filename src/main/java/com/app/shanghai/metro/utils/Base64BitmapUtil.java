/*
 * Converts between pictures, Base64 text and raw bytes, with no shared state. bitmapToBase64 and
 * base64ToBitmap are inverses, and base64ToBitmap decodes through base64ToBytes. File2Bytes reads
 * a file fully into memory.
 */
package com.app.shanghai.metro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Pictures to and from Base64 text (for the H5 pages) and files to bytes (for sharing).
 */
public class Base64BitmapUtil {

    /** The bitmap as JPEG, Base64 without line breaks; null gives null. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas do not survive the round trip. Quality
        // 100 keeps the loss as small as JPEG allows.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP leaves out the line breaks the encoder would otherwise insert, so the text fits
        // on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static byte[] base64ToBytes(String base64Data) {
        // DEFAULT also accepts text that contains line breaks. Text that is not valid Base64 makes
        // decode throw IllegalArgumentException, and base64ToBitmap lets it through.
        return Base64.decode(base64Data, Base64.DEFAULT);
    }

    /** The picture in the Base64 text, or null when it is not a picture. */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = base64ToBytes(base64Data);
        // decodeByteArray returns null for bytes that are not a supported image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] File2Bytes(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at end of file, so the loop copies chunks of up to 4096 bytes until
            // the whole file is in out.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, including after a read failure. A failure to
            // close is only logged and does not replace the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
