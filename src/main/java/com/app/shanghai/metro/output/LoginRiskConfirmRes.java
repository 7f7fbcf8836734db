package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * 类描述：一次登录失败 需要二次验证 login_check_confirm返回属性
 */
public class LoginRiskConfirmRes extends BaseResponse2 {
    /**存在 登录成功授权码 并且status未false时 需要跳转到隐私协议页面 做降级处理*/
    public String loginResultCode;

    /**
     * Authorization token; together with loginResultCode and a false status, it routes the user to
     * the privacy agreement page.
     */
    public String authToken;
    //ua_verify_level 成功后得到auth_key,参数再次登录是需要提交此参数
    public String loginKey;

    /**
     * Security payload for the next login attempt, kept as the raw string the server sends.
     */
    public String securityRes;
}
