/*
 * Decodes a Base64 character stream into bytes on demand. read hands out one decoded byte at a
 * time from outbuf and calls decodeBlock when the buffer is empty or used up. decodeBlock consumes
 * four characters and produces one to three bytes. A padded group must end the stream, and
 * malformed input raises IOException.
 */
package com.melrerex.gzmetrolite.crypto;

import java.io.IOException;
import java.io.InputStream;

public class Base64InputStream extends InputStream {

    private InputStream in;

    /**
     * Holds the bytes of the current block, 0 to 3 values in 0..255; index points to the next one
     * read returns.
     */
    private int outbuf[];

    private int index;

    /**
     * Set once the source is exhausted or a padded group is decoded; after that, read returns -1
     * without reading further.
     */
    private boolean eofReached = false;

    public Base64InputStream(InputStream in) {
        this.index = 0;
        this.in = in;
    }

    private void decodeBlock() throws IOException {
        int len = 0;
        char inbuf[] = new char[4];

        while (true) {
            boolean padding = false;

            // CR and LF are skipped, so line-wrapped input decodes. Any other non-alphabet
            // character, or input ending partway through a group of four, is an error.
            int ch = in.read();
            if (ch == -1) {
                if (len == 0) {
                    outbuf = new int[0];
                    eofReached = true;
                    return;
                } else {
                    throw new IOException("Bad base64 stream");
                }
            } else {
                char c = (char) ch;
                if (Base64Constants.alphabet.indexOf(c) != -1
                        || c == Base64Constants.padChar) {
                    inbuf[len++] = c;
                } else if (c == '\r' || c == '\n') {
                    continue;
                } else {
                    throw new IOException("Bad base64 stream");
                }
            }
            if (len < 4) {
                continue;
            }

            // Payload is one of the following forms -
            // xx==
            // xxx=
            // xxxx

            // first iterate through the payload and validate it

            for (int i = 0; i < inbuf.length; i++) {
                if (inbuf[i] == Base64Constants.padChar) {
                    if (!padding) {
                        padding = true;
                    }
                } else if (padding) {
                    throw new IOException("Bad base64 stream");
                }
            }

            // at this point, we have validated the padding and can proceed
            // just doing the following conversion should suffice.
            // decode it to get the bytes

            int value = 0;
            int count;
            // A padded group must be last, so one extra read checks for end of input; "xx==" gives
            // one byte and "xxx=" gives two.
            if (inbuf[3] == Base64Constants.padChar) {
                // get the next byte and see if it is eof
                if (in.read() != -1) {
                    throw new IOException("Bad base64 stream");
                }
                eofReached = true;
                if (inbuf[2] == Base64Constants.padChar) {
                    count = 1;
                } else {
                    count = 2;
                }
            } else {
                count = 3;
            }

            for (int i = 0; i < 4; i++) {
                if (inbuf[i] != Base64Constants.padChar) {
                    // Each character adds six bits to a 24-bit value, first character highest. For
                    // "TWE=", indices 19, 22 and 4 give 0x4D6100, and its top two bytes 0x4D and
                    // 0x61 are kept.
                    value |= ((Base64Constants.alphabet.indexOf(inbuf[i])) << ((3 - i) * 6));
                }

            }
            outbuf = new int[count];
            for (int i = 0; i < count; i++) {
                outbuf[i] = (value >>> ((2 - i) * 8)) & 0xff;
            }
            break;
        }
    }

    public void close() throws IOException {
        in.close();
    }

    public int read() throws IOException {
        if (outbuf == null || index == outbuf.length) {
            if (eofReached) {
                return -1;
            }

            decodeBlock();

            // An empty block means the source ended cleanly on a group boundary.
            if (outbuf.length == 0) {
                outbuf = null;
                return -1;
            } else {
                index = 0;
            }
        }
        return outbuf[index++];
    }

}
