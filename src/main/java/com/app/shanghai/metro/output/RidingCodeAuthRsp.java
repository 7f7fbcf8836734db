/*
 * Response that adds one result String to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class RidingCodeAuthRsp extends BaseResponse2 {
    public String result;
}
