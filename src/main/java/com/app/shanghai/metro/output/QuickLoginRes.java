package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * Quick login result; authUrl is set when the session has expired and the login page must be
 * opened.
 */
public class QuickLoginRes extends BaseResponse2 {
    /** 第一次登录成功 返回loginKey*/
    public String loginResultCode;
    /**api使用的 授权码*/
    public String authToken;
    /** 手机号nubeImsi*/
    public String userName;
    /**第二次登录 提交参数拼成的json*/
    public String verify_id;
    /**第二次登录 提交参数拼成的json*/
    public String security_id;
    /** 第二次登录所需参数*/
    public String securityRes;
    /**  当用户查询返回的是没登录或者会话过期时 返回的一个Url 调起支付宝登录页面**/
    public String authUrl;

    /**
     * Key submitted on the next login; it may be null on the first response.
     */
    public String loginKey;

}
