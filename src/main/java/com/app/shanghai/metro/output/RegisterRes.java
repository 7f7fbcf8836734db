package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * Register result; loginResultCode is set only on success.
 */
public class RegisterRes extends BaseResponse2 {
    /** 成功时 返回loginKey*/
    public String loginResultCode;
    /**api 获取到的 登录成功授权码*/
    public String authToken;
}
