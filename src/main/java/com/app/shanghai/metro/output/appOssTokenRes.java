/*
 * Response carrying accessKeyId, accessKeySecret, securityToken and expiration, all as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class appOssTokenRes extends BaseResponse2 {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
}
