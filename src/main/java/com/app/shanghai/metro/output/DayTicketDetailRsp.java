/*
 * Response whose data field holds one DayTicketDetailModel.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class DayTicketDetailRsp extends BaseResponse2 {
    public DayTicketDetailModel data;
}
