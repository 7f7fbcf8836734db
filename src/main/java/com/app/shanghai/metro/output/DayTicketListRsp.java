/*
 * Response wrapper that adds a public list of DayTicketListModel entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class DayTicketListRsp extends BaseResponse2 {
    public List<DayTicketListModel> list;
}
