package com.torderix.tjsdk.entity;

/**
 * 支付方式
 */
public class PayChannelEntity {
    /**
     * 支付方式编码，如"102"支付宝、"103"微信、"106"云闪付
     */
    public String payWay;
    /**
     * 支付方式名称
     */
    public String payWayName;
    /**
     * 用户支付方式ID
     */
    public String pwId;
    /**
     * 支付方式状态：1已签约可用，0解约中，null未签约
     */
    public Integer pwState;
    /**
     * 签约状态：1已签约，0未签约
     */
    public int signState;
}
