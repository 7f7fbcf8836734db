/*
 * Response carrying sign, mch_id, nonce_str, appid, sign_type and path, all as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class WechatSignResp extends BaseResponse2 {

    public String sign;
    public String mch_id;
    public String nonce_str;
    public String appid;
    public String sign_type;
    public String path;
}
