/*
 * Adds nothing but data. All other response fields come from BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * data 字符串返回类
 */
public class DataRsp extends BaseResponse2 {
    public String data; //返回字符串
}
