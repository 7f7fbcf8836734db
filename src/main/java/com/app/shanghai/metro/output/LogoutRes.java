package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * 退出登录返回模型
 */
public class LogoutRes extends BaseResponse2 {

}
