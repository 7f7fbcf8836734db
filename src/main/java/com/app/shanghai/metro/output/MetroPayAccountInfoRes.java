/*
 * Response that adds one MetroPayAccountInfo object to BaseResponse2; it is null when never
 * assigned.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class MetroPayAccountInfoRes extends BaseResponse2{
    /**支付服务账号信息*/
    public MetroPayAccountInfo metroPayAccountInfo;
}
