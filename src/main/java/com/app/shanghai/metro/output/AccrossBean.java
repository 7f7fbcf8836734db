/*
 * Describes one order together with the stations it crossed, following the JSON sample in its doc
 * comment: scalar order fields plus a nested list of crossing entries. It is the element type of
 * AccrossBeanTotal's orderList, and each entry of its own acrossInfoList is an AcrossInfoListBean.
 * All state is private and reached only through getter/setter pairs that store and return values
 * unchanged.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class AccrossBean {

    /**
     * acrossInfoList : [{"acrossID":"313683107500","acrossTime":"2018-07-31 20:23:40","acrossType":2,"lineName":"2号线-内","lineNo":"xaxaxas21211212","stationID":"792","stationName":"上海虹桥火车站"},{"acrossID":"313683107500","acrossTime":"2018-07-31 20:23:40","acrossType":2,"lineName":"2号线-内","lineNo":"xaxaxas2121a1212","stationID":"792","stationName":"上海虹桥火车站"},{"acrossID":"313683107500","acrossTime":"2018-07-31 20:23:40","acrossType":2,"lineName":"2号线-内","lineNo":"dssd","stationID":"792","stationName":"上海虹桥火车站"}]
     * amount : 10
     * orderCode : 20180731202404DinyzhNwBf9
     * status : 20180731202431
     * tradeSubject : 次票翻倍
     * tradeTime : 20180731202431
     */

    private int amount;
    /**
     * Held as text. The sample value mixes digits and letters, so it cannot be treated as a
     * number.
     */
    private String orderCode;
    /**
     * A string even though the sample holds only digits, so callers compare or display it as text.
     */
    private String status;







    private String tradeSubject;
    /**
     * Kept as a string such as 20180731202431 from the sample. Nothing here parses it into a date.
     */
    private String tradeTime;
    /**
     * Null until set, because the class never creates an empty list, so readers must handle a
     * missing value.
     */
    private List<AcrossInfoListBean> acrossInfoList;

    public List<AcrossInfoListBean> getAcrossInfoList() {
        return acrossInfoList;
    }

    public void setAcrossInfoList(List<AcrossInfoListBean> acrossInfoList) {
        this.acrossInfoList = acrossInfoList;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTradeSubject() {
        return tradeSubject;
    }

    public void setTradeSubject(String tradeSubject) {
        this.tradeSubject = tradeSubject;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * Static, so an instance can be built without an enclosing AccrossBean. In the sample, several
     * entries share the same acrossID and station and differ only in lineNo.
     */
    public static class AcrossInfoListBean {
        /**
         * acrossID : 313683107500
         * acrossTime : 2018-07-31 20:23:40
         * acrossType : 2
         * lineName : 2号线-内
         * lineNo : xaxaxas21211212
         * stationID : 792
         * stationName : 上海虹桥火车站
         */

        private String acrossID;
        private String acrossTime;
        /**
         * The only numeric field in an entry. Every other value, including the IDs, stays a
         * string.
         */
        private int acrossType;
        private String lineName;
        private String lineNo;
        private String stationID;
        private String stationName;

        public String getAcrossID() {
            return acrossID;
        }

        public void setAcrossID(String acrossID) {
            this.acrossID = acrossID;
        }

        public String getAcrossTime() {
            return acrossTime;
        }

        public void setAcrossTime(String acrossTime) {
            this.acrossTime = acrossTime;
        }

        public int getAcrossType() {
            return acrossType;
        }

        public void setAcrossType(int acrossType) {
            this.acrossType = acrossType;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getLineNo() {
            return lineNo;
        }

        public void setLineNo(String lineNo) {
            this.lineNo = lineNo;
        }

        public String getStationID() {
            return stationID;
        }

        public void setStationID(String stationID) {
            this.stationID = stationID;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }
}
