/*
 * Response wrapper carrying DayTicketRecordModel entries in data and in four status buckets.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;
import java.util.List;

public class DayTicketRecordListRsp extends BaseResponse2 {

    public boolean status;//查询有效单据结果标志位
    public List<DayTicketRecordModel> data;//有效单据数组
    /**
     * The four bucket lists start as empty ArrayLists, so callers can add to them at once, while
     * data stays null until it is set.
     */
    public List<DayTicketRecordModel> suspending = new ArrayList<>();//待发放
    public List<DayTicketRecordModel> acticed = new ArrayList<>();//已发放
    public List<DayTicketRecordModel> refund = new ArrayList<>();//退票
    public List<DayTicketRecordModel> expired = new ArrayList<>();//已经失效
}
