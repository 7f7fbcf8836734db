/*
 * Response wrapper with six strings holding an invoice title's register and bank details.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class InvoiceTitleDetailResp extends BaseResponse2 {

    public String telephone;
    public String registerAddress;
    public String registerName;
    public String bankName;
    public String bankAccount;
    public String registerNo;
}
