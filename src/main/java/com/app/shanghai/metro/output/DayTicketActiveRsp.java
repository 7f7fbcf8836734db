/*
 * Response adding two strings, accountToken and data.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class DayTicketActiveRsp extends BaseResponse2 {
    public String accountToken;
    public String data;
}
