/*
 * Response that adds CanPay as a boxed Boolean, which may be null when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class CanPayRsp  extends BaseResponse2{
    public Boolean CanPay;
}
