/*
 * Wraps a batch of AccrossBean orders together with the origin and target organisation and user
 * IDs from its sample JSON. Values pass through getter/setter pairs without conversion, and the
 * order list stays null until set.
 */
package com.app.shanghai.metro.output;

import java.util.List;

/**
 * Only the implicit constructor exists, so every field starts null.
 */
public class AccrossBeanTotal {

    /**
     * originOrgID : 10101
     * originUserID : 10101
     * orderList : [{"acrossInfoList":[{"acrossID":"313683107500","acrossTime":"2018-07-31 20:23:40","acrossType":2,"lineName":"2号线-内","lineNo":"xaxaxas21211212","stationID":"792","stationName":"上海虹桥火车站"},{"acrossID":"313683107500","acrossTime":"2018-07-31 20:23:40","acrossType":2,"lineName":"2号线-内","lineNo":"xaxaxas2121a1212","stationID":"792","stationName":"上海虹桥火车站"},{"acrossID":"313683107500","acrossTime":"2018-07-31 20:23:40","acrossType":2,"lineName":"2号线-内","lineNo":"dssd","stationID":"792","stationName":"上海虹桥火车站"}],"amount":10,"orderCode":"20180731202404DinyzhNwBf9","status":"20180731202431","tradeSubject":"次票翻倍","tradeTime":"20180731202431"}]
     * targetOrgID : 10102
     * targetUserID : 10102
     */

    private String originOrgID;
    private String originUserID;
    /**
     * All four ID fields are strings even though the sample values are numeric, so leading zeros
     * would be kept.
     */
    private String targetOrgID;
    private String targetUserID;
    /**
     * Each element carries its own acrossInfoList, which gives two levels of nesting: orders, then
     * the crossings of each order.
     */
    private List<AccrossBean> orderList;

    public String getOriginOrgID() {
        return originOrgID;
    }

    public void setOriginOrgID(String originOrgID) {
        this.originOrgID = originOrgID;
    }

    public String getOriginUserID() {
        return originUserID;
    }

    public void setOriginUserID(String originUserID) {
        this.originUserID = originUserID;
    }

    public String getTargetOrgID() {
        return targetOrgID;
    }

    public void setTargetOrgID(String targetOrgID) {
        this.targetOrgID = targetOrgID;
    }

    public String getTargetUserID() {
        return targetUserID;
    }

    public void setTargetUserID(String targetUserID) {
        this.targetUserID = targetUserID;
    }

    public List<AccrossBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<AccrossBean> orderList) {
        this.orderList = orderList;
    }

}
