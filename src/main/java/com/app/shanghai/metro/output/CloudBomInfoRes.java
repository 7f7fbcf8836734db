/*
 * Response adding one string field, qrcodeData, to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class CloudBomInfoRes extends BaseResponse2{
    public String qrcodeData;//动态码信息
}
