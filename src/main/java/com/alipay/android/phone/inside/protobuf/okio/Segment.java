/*
 * Holds one fixed-size byte array with pos and limit indexes, and links into a circular doubly
 * linked list of such segments through pop and push.
 */
package com.alipay.android.phone.inside.protobuf.okio;

/**
 * A segment of a buffer.
 */

final class Segment {
    /* The size of all segments in bytes. */
    static final int SIZE = 2048;

    final byte[] data;

    int pos;

    int limit;

    /* Next segment in a circular list. */
    Segment next;

    /* Previous segment in a circular list. */
    Segment prev;

    Segment() {
        this.data = new byte[SIZE];
    }

    /**
     * Removes this segment from its circular list and returns its successor,
     * or null if this was the only segment.
     */
    public Segment pop() {
        // A lone segment points at itself, so pop returns null. For example, in A⇄B, B.pop()
        // relinks A to itself and returns A.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Inserts {@code segment} after this segment in the circular list and returns it.
     */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

}
