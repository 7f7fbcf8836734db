package com.torderix.tjsdk.entity;

/**
 * 行程记录（列表项）；金额单位为分
 */
public class TripEntity {
    /**
     * 行程编号
     */
    public String travelId;
    /**
     * 行程类型
     */
    public int travelType;
    /**
     * 行程状态
     */
    public int state;
    /**
     * 进站站名
     */
    public String station_1Name;
    /**
     * 出站站名
     */
    public String station_2Name;
    /**
     * 行程时间
     */
    public String time;
    /**
     * 应付金额（分）
     */
    public String amountDue;
    /**
     * 实付金额（分）
     */
    public String amountPay;
}
