/*
 * Response wrapper holding a list of TInvoiceInfoModel entries in invoiceList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class TInvoiceInfoResp extends BaseResponse2 {
    public List<TInvoiceInfoModel> invoiceList;
}
