/*
 * Declares a byte source that callers can require bytes from, test for end, skip, and read
 * fixed-width values, byte strings or decoded strings from.
 */
package com.alipay.android.phone.inside.protobuf.okio;

import java.io.EOFException;
import java.nio.charset.Charset;

import okio.ByteString;
import okio.Source;

public interface BufferedSource extends Source {
    void require(long byteCount) throws EOFException;

    boolean exhausted();

    byte readByte();

    int readInt();

    long readLong();

    void skip(long byteCount) ;

    ByteString readByteString(long byteCount);

    String readString(long byteCount, Charset charset);
}
