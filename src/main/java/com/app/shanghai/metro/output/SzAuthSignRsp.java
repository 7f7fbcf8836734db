/*
 * Response wrapper holding a signature, its signature type and an auth string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class SzAuthSignRsp extends BaseResponse2 {
    public String signature;
    public String signType;
    public String authStr;
}
