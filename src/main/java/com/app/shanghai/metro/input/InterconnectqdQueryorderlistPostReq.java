/*
 * Holds the paging values pageNum and pageSize as strings.
 */
package com.app.shanghai.metro.input;

public class InterconnectqdQueryorderlistPostReq {
    public String pageNum;
    public String pageSize;
}
