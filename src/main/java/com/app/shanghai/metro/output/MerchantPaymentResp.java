/*
 * Response that adds a single list of payment-method code strings to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class MerchantPaymentResp extends BaseResponse2 {
    /**
     * 字符集合，返回中包含ALIPAY为支持支付宝付款
     */
    public List<String> metropayList;
}
