/*
 * Response wrapper mapping string keys to FinancialSupermarketModel entries, plus a userId string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.Map;

public class SystemConfigRepaymentRsp extends BaseResponse2 {
    public Map<String, FinancialSupermarketModel> data;
    public String  userId;
}
