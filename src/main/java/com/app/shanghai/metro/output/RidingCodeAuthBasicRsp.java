/*
 * Response that adds two Strings, access_token and alipayUserId, to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class RidingCodeAuthBasicRsp extends BaseResponse2 {
    public String access_token;
    public String alipayUserId;
}
