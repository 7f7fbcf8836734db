package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * 手机号码校验返回模型
 */
public class MobileVerifRes extends BaseResponse2 {
}
