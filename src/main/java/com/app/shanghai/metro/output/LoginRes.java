package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * 登录请求返回模型
 */
public class LoginRes extends BaseResponse2 {

    /** 第一次登录成功 返回loginKey*/
    public String loginResultCode;
    /**api 获取到的 登录成功授权码*/
    public String authToken;
    /**第二次登录 提交参数拼成的json*/
    public String verify_id;
    /**第二次登录 提交参数拼成的json*/
    public String security_id;

    /**
     * Present alongside verify_id and security_id and only read on the second login step; may be
     * null otherwise.
     */
    public String securityRes;

    /**
     * Certificate body returned with a successful login; null when the login needs a second step.
     */
    public String certBody;

}
