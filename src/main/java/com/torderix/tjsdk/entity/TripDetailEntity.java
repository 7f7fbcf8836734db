/*
 * Plain data holder with public fields and no behavior; unlike TripEntity, its amounts are int.
 */
package com.torderix.tjsdk.entity;

/**
 * 行程详情；金额单位为分
 */
public class TripDetailEntity {
    /**
     * 行程编号
     */
    public String travelId;
    /**
     * 订单号
     */
    public String orderId;
    /**
     * 行程类型
     */
    public int travelType;
    /**
     * 行程状态，5为待补缴
     */
    public int state;
    /**
     * 行程日期
     */
    public String date;
    /**
     * Named as in TripEntity, where station_1 is the entry station and station_2 the exit; the
     * Time fields hold text.
     */
    public String station_1Name;
    public String station_1Time;
    public String station_2Name;
    public String station_2Time;
    /**
     * 应付金额（分）
     */
    public int amountDue;
    /**
     * 实付金额（分）
     */
    public int amountPay;
    /**
     * 支付方式
     */
    public String payMode;
    /**
     * 支付时间
     */
    public String payTime;
}
