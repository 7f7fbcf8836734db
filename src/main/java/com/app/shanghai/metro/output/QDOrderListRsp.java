package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

/**
 * Order list; the field meanings are listed in the comment below, and all amounts and times are
 * strings.
 */
public class QDOrderListRsp extends BaseResponse2 {

    /**
     * 滴滴代用卡信息
     * orderNo 订单号
     * orderTime 订单时间 yyyy-mm-dd hh:mm:ss
     * tranCode 交易码
     * enTime 入站时间 yyyy-mm-dd hh:mm:ss
     * enStationName 入站车站名称
     * exTime 出站时间 yyyy-mm-dd hh:mm:ss
     * exStationName 出站车站名称
     * odAmount 交易金额
     * realAmount 实际扣款金额
     * accountNo 账号
     * status 交易状态 0：未支付；1：已支付；2：关单；3：后台补登；
     * outInOrder：出站 outInOrder 1：出站进行中;2：出站已完成;3:出站失败;4:出站已结算;
     * busSubsidy 乘车优惠券（折扣乘车）时使用  【乘车】 0：未享受折扣乘车；1：享受折扣乘车
     * payChannelName 支付渠道名称
     * dcDate 入库时间
     */
    public List<QDOrderModel> orderList;
}
