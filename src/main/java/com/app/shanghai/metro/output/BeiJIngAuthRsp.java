/*
 * Response adding six string fields: city and industry codes, app identifiers, a token and an open
 * ID.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class BeiJIngAuthRsp extends BaseResponse2{

    public String cityCode;

    public String appId;

    public String token;

    public String openId;

    public String appSecret;

    public String industryCode;
}
