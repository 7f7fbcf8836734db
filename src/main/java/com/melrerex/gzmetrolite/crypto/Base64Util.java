/*
 * Provides Base64 helpers built on the stream classes. The stream forms pipe data through
 * Base64InputStream or Base64OutputStream with a 1 KB copy loop. The array forms wrap the data in
 * in-memory streams and return the collected bytes.
 */
package com.melrerex.gzmetrolite.crypto;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Util {

    public static void decode(InputStream in, OutputStream out)
            throws IOException {
        Base64InputStream b64is = new Base64InputStream(in);
        copy(b64is, out);
    }

    public static void encode(InputStream in, OutputStream out, int lineWidth)
            throws IOException {
        Base64OutputStream b64os = new Base64OutputStream(out, lineWidth);
        copy(in, b64os);
        // encodeBlock flushes a final partial group with padding while leaving the caller's stream
        // open, which close would not do.
        b64os.encodeBlock();
    }

    public static byte[] decode(byte[] data) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decode(in, out);
        } catch (IOException exp) {
            // Malformed Base64 surfaces here as an unchecked RuntimeException wrapping the
            // decoder's IOException.
            throw new RuntimeException("Unexpected I/O error", exp);
        } finally {
            // Close failures are only logged under "excrypt" and never replace the result or an
            // exception already in flight.
            try {
                in.close();
            } catch (Throwable ignore) {
                Log.e("excrypt", "base64", ignore);
            }
            try {
                out.close();
            } catch (Throwable ignore) {
                Log.e("excrypt", "base64", ignore);
            }
        }
        return (out.toByteArray());
    }

    public static byte[] encode(byte[] data, int lineWidth) {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            encode(in, out, lineWidth);
        } catch (IOException exp) {
            throw new RuntimeException("Unexpected I/O error", exp);
        } finally {
            try {
                in.close();
            } catch (Throwable ignore) {
                Log.e("excrypt", "base64", ignore);
            }
            try {
                out.close();
            } catch (Throwable ignore) {
                Log.e("excrypt", "base64", ignore);
            }
        }
        return (out.toByteArray());
    }

    private static void copy(InputStream in, OutputStream out)
            throws IOException {
        byte copyBuffer[] = new byte[1024];
        int len;

        while ((len = in.read(copyBuffer)) != -1) {
            out.write(copyBuffer, 0, len);
        }
    }

    public static byte[] encode(byte[] data) {
        // A line width of 0 turns off CRLF insertion, so the output is one unbroken line.
        return encode(data, 0);
    }

}
