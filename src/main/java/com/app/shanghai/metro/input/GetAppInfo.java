/*
 * The paging values pageNo and pageSize are strings, not ints.
 */
package com.app.shanghai.metro.input;

public class GetAppInfo {
    public String code;
    public String pageNo;
    public String pageSize;
}
