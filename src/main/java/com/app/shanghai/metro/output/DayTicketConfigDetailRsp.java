/*
 * Response combining a DayTicketListModel detail, two description strings, and pictures held
 * twice: as DayTicketConfigDetaiPic objects and as plain strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class DayTicketConfigDetailRsp extends BaseResponse2{
    public DayTicketListModel detail;
    public String oneDayDesc;
    public String threeDayDesc;
    public List<DayTicketConfigDetaiPic> pics;
    public List<String> picList;
}
