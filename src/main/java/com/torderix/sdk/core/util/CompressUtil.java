/*
 * Inflates a gzip byte array in memory and decodes the result as UTF-8; every I/O error is logged
 * and turned into null.
 */
package com.torderix.sdk.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unzips gzip data of the online code into UTF-8 text.
 */
public final class CompressUtil {

    private CompressUtil() {
    }

    /**
     * Null for null or for data that is not gzip.
     */
    public static String decompress(byte[] data) {
        if (data == null) {
            return null;
        }
        // Data without a gzip header makes the GZIPInputStream constructor throw, so the catch
        // returns null; try-with-resources closes both streams on every path.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.debug("-->decompress failed: " + e.getMessage());
            return null;
        }
    }
}
