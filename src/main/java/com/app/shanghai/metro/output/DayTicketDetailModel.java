package com.app.shanghai.metro.output;

import java.util.List;

/**
 * The validity bounds are epoch milliseconds. A zero means the field was not set.
 */
public class DayTicketDetailModel {
    public String accountToken; //计费token
    public String name; //单日票名字
    public double totalAmount;
    public String imgUrl;
    public List<DayTicketDetailFlowModel> flows; //购买流水
    /**
     * Kept separate from flows, which lists the purchase records.
     */
    public List<DayTicketDetailFlowModel> orderDetailModels; //订单流
    public String decipt; //说明
    public int travelNum; //已使用的乘次
    public long validityTimeStart; //激活起时间 时间戳  毫秒
    public long validityTimeEnd; // 激活止时间  时间戳  毫秒
    public String ticketState; //当前状态
    public long createTime; //创建时间  时间戳
    public long refundTime; //退款时间 	时间戳
    public String oneDayDesc;
    public String threeDayDesc;
}
