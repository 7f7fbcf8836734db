/*
 * Response that adds three login result Strings to BaseResponse2: loginResultCode, authToken and
 * certBody.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class QuickLoginBindRes extends BaseResponse2 {
    /**成功时的loginKey*/
    public String loginResultCode;
    //失败时的授权码
    public String authToken;
    //成功时的证书
    public String certBody;
}
