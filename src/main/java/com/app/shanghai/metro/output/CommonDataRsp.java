/*
 * Serializable response that carries a single string in data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;

public class CommonDataRsp extends BaseResponse2 implements Serializable {
    public String data; //返回字符串
}
