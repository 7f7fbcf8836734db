package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * The amounts are double, not decimal, so exact money sums need rounding.
 */
public class DayTicketActivesModel implements Serializable{
    public String status;
    public String userId;
    public String recordId;
    public long createTime;
    public String modifyTime;
    public String cardType;
    public int num;//	Int	非空	可用乘次
    public double amount;//	double	非空	支付金额
    public String channelType; // 支付类别  1 支付宝  2 微信 3 银联支付  4 优惠券支付
    public String activeDayTicketId;//String 非空 激活ID 激活ID
    /**
     * A string holding server time in milliseconds, for comparison against createTime.
     */
    public String currentTime;//String 服务器当前时间戳, 毫秒
    public boolean isSelected;
}
