/*
 * Response adding data as a boxed Boolean, which may be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class DayTicketClearRsp extends BaseResponse2 {
    public Boolean data;
}
