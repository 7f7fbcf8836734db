package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 *
 * 这个参数 用于 绑卡渠道展示
 */

public class PayChannelModel implements Cloneable, Serializable {

    /** id
     * PAYTEST 是支付宝直联
     * BESTPAY 翼支付
     * 不存在是其他渠道
     * */
    public String id;
    /** 切图名称 */
    public String logo;
    /** 渠道名称 */
    public String name;

    /**
     * Token used to show the payment code for this channel.
     */
    public String accountToken;

    /**
     * Ticket type code as the server sends it.
     */
    public String ticketType;

    /**
     * 入口图标
     */
    public String entranceLogo;
    /**
     * 入口名称
     */
    public String entranceName;
    /**
     * 首页入口
     */
    public Boolean entranceStatus;
    /**
     * 入口描述
     */
    public String entranceDesc;
    /**
     * 配置信息
     */
    public String configDesc;

    /**
     * 支付详情图片
     */
    public String payTipsLogo;
    /**
     * 绑卡提示
     */
    public String entranceTipsLogo;
    /**
     * 入口开放状态
     */
    public String openStatus;

    /**
     * 本地逻辑
     */
    public int localQrIndex;

    /**
     * This is a shallow copy, so the String and Boolean fields are shared; that is fine because
     * they are immutable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
