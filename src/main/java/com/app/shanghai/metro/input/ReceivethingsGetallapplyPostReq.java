/*
 * Paged list request; page and pageSize are ints, so both read 0 until set.
 */
package com.app.shanghai.metro.input;

public class ReceivethingsGetallapplyPostReq {
    public int pageSize;
    public int page;
}
