package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionGetReq;

/**
 * 地铁快报返回信息
 */
public class MetroLetterBindRes extends BaseResponse2{
    /**地铁快报订阅信息*/
    public MetroapologyEmailsubscriptionGetReq userBindEmail;
}
