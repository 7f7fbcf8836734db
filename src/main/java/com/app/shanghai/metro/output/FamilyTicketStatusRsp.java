/*
 * Response wrapper with two boxed Boolean flags, each null rather than false when absent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class FamilyTicketStatusRsp extends BaseResponse2 {
    public Boolean state;//是否激活
    public Boolean lvBoState;//老板是否开通亲情票
}
