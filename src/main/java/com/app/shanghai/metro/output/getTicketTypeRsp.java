/*
 * Response wrapping a single DayTicketRecordModel under data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class getTicketTypeRsp extends BaseResponse2 {

  public DayTicketRecordModel data;
}
