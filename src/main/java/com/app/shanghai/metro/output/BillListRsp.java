/*
 * Response that adds its own code and message strings plus a BillData payload in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class BillListRsp extends BaseResponse2 {
    public String code;
    public BillData data;
    public String message;
}
