package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

/**
 * Signature and signed parameters are passed on unchanged; editing either one breaks the
 * signature.
 */
public class PaySignRsp extends BaseResponse2 {
    /**
     * 必传，签名值
     * 有判断商户需要，签名较重要(实验中)
     * 包含商户key,order参数值
     * sign=md5(order+key)
     */
    public String signInfo;

    /**
     * 必传，转账参数
     * 包含商户key,order参数值
     * order参数分两种情况:
     * 1,支付宝app支付
     * 使用官方加密方法进行参数处理
     * 2,银联二维码支付
     * 使用md5加密方法进行参数处理
     */
    public String signParams;

}
