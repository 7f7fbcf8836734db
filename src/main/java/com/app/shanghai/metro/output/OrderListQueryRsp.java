/*
 * Response carrying a list of transaction records, each a nested Serializable model whose amounts,
 * times and codes are all Strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * 交易列表查询
 * */
public class OrderListQueryRsp extends BaseResponse2 implements Serializable {

    public List<OrderListQueryModel> data;

    /**
     * Static nested class, so it needs no outer instance; it is Serializable so its instances can
     * be serialized along with the outer response.
     */
    public static class OrderListQueryModel implements Serializable {
        public String orderNo;
        public String reqTime;
        public String enTime;
        public String exTime;
        public String odAmount;
        public String realAmount;
        public String status;
        public String enStationName;
        public String exStationName;
        public String payChannelName;

        public String refundAmount;

        /**
         * 1 : 入站
         * 2 : 出站
         * 3 : 充值
         * 4 : 退款
         */
        public String recType;

        public String respTime;
    }
}
