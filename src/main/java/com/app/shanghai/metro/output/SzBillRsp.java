/*
 * Response wrapper holding a list of SzBillDetail entries in its data field.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class SzBillRsp extends BaseResponse2 {

    public List<SzBillDetail> data;


}
