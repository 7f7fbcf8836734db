/*
 * Response that adds one string, sign, to the fields of BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class AlipayQuickLoginSignRes extends BaseResponse2 {
    //处理过的含有RSA参数的信息
    public String sign;
}
