/*
 * Pages with the ints currentPage and pageSize, which are 0 when unset.
 */
package com.app.shanghai.metro.input;

public class InterconnectwzBillinquirePostReq {
    public int currentPage;
    public int pageSize;
}
