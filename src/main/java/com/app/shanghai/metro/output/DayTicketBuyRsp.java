/*
 * Response adding a single string, orderStr.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class DayTicketBuyRsp extends BaseResponse2 {
    public String orderStr;
}
