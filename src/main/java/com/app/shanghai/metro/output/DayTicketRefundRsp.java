/*
 * Response wrapper that adds one DayTicketRefundModel in data to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class DayTicketRefundRsp extends BaseResponse2 {
    public DayTicketRefundModel data;
}
