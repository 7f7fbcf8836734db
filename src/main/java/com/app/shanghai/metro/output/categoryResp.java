/*
 * Paged response with pageCount and count as strings, plus a recordList of commonKeyValue.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;


public class categoryResp extends BaseResponse2 {
    public String pageCount;
    public String count;
    public List<commonKeyValue> recordList;
}
