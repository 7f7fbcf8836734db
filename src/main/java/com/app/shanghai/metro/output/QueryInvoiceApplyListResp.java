/*
 * Response that adds one list of InvoiceApplyModel entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class QueryInvoiceApplyListResp extends BaseResponse2{
    /**
     * 发票申请列表
     */
    public List<InvoiceApplyModel> applyList;
}
