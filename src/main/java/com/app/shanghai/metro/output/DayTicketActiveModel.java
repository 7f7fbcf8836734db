/*
 * Response that adds list, a list of PayChannelModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class DayTicketActiveModel extends BaseResponse2 {
    public List<PayChannelModel> list;

}
