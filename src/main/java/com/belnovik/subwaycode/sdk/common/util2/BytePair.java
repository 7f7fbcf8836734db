/*
 * Holds two byte arrays that the getters return as stored, with no copy; only classes in this
 * package can construct one.
 */
package com.belnovik.subwaycode.sdk.common.util2;

public class BytePair {
    private final byte[] first;
    private final byte[] second;

    BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return this.first;
    }

    public byte[] getSecond() {
        return this.second;
    }
}
