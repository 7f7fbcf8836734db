/*
 * Response that adds one list of NJBillModel orders to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class NJBillResp extends BaseResponse2 {
    /**
     * 一次性账单集合
     */
    public List<NJBillModel> orderList;
}
