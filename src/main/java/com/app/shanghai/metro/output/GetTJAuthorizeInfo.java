/*
 * Serializable response wrapper that adds openId, token, cityCode and industryCode strings to
 * BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

public class GetTJAuthorizeInfo extends BaseResponse2 implements Serializable {
    public String openId;
    public String token;
    public String cityCode;
    public String industryCode;
}
