/*
 * Encodes written bytes as Base64 on the fly. write packs bytes into a 24-bit buffer and emits
 * four characters for every three bytes. close, or a direct encodeBlock call, flushes a final
 * partial group with padding.
 */
package com.melrerex.gzmetrolite.crypto;

import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends OutputStream {

    private OutputStream out = null;

    private int buffer = 0;

    private int pending = 0;

    private int lineChars = 0;

    /**
     * Sets the characters per line before a CRLF is written; zero means no line breaks.
     */
    private int lineLength = 0;

    public Base64OutputStream(OutputStream out, int lineLength) {
        this.out = out;
        this.lineLength = lineLength;
    }

    protected void encodeBlock() throws IOException {
        if (pending > 0) {
            // encode the pending bytes as one base64 block, padding if fewer than three

            if ((lineLength > 0) && (lineChars == lineLength)) {
                out.write("\r\n".getBytes());
                lineChars = 0;
            }

            char e[] = new char[4];
            // Each shift pair takes one 6-bit group from the low 24 bits. Bytes 0x4D and 0x61 with
            // pending 2 give indices 19, 22 and 4, which encode as "TWE=".
            e[0] = Base64Constants.alphabet.charAt(((buffer << 8) >>> 26));
            e[1] = Base64Constants.alphabet.charAt(((buffer << 14) >>> 26));
            e[2] = (pending < 2) ? Base64Constants.padChar : Base64Constants.alphabet
                    .charAt(((buffer << 20) >>> 26));
            e[3] = (pending < 3) ? Base64Constants.padChar : Base64Constants.alphabet
                    .charAt(((buffer << 26) >>> 26));

            out.write(e[0]);
            out.write(e[1]);
            out.write(e[2]);
            out.write(e[3]);

            lineChars += 4;
            pending = 0;
            buffer = 0;
        }
    }

    public void close() throws IOException {
        encodeBlock();
        out.close();
    }

    public void write(int b) throws IOException {
        // The first byte of a group lands in bits 16-23, the second in 8-15 and the third in 0-7.
        buffer |= ((b & 0xff) << ((16 - (8 * pending))));
        pending++;

        if (pending == 3) {
            encodeBlock();
        }
    }
}
