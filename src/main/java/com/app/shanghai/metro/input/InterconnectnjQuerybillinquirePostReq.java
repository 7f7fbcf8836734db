/*
 * Holds the paging values pageNo and pageSize as strings.
 */
package com.app.shanghai.metro.input;

public class InterconnectnjQuerybillinquirePostReq {
    public String pageNo;
    public String pageSize;
}
