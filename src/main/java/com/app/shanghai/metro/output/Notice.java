/*
 * Serializable record of one system notice. Every field is a public String that can also be
 * reached through matching getters and setters. toString renders all eleven fields.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Notice implements Serializable{
    //接受系统消息时间
    public String dealTime;
    //修改时间
    public String gmtModify;
    //结束车站
    public String endStationId;
    //线路
    public String lineId;
    //内容
    public String remark;
    //编号
    public String seqNum;
    //开始车站
    public String startStationId;
    //是否阅读
    public String state;
    //通知有效期
    public String stmtDay;
    //紧急程度
    public String tosColorStateId;
    //系统来源
    public String tosSource;

    /**
     * Builds the text in field declaration order and wraps each value in single quotes; a null
     * field prints as 'null', so it cannot be told apart from the literal text null.
     */
    @Override
    public String toString() {
        return "Notice{" +
                "dealTime='" + dealTime + '\'' +
                ", gmtModify='" + gmtModify + '\'' +
                ", endStationId='" + endStationId + '\'' +
                ", lineId='" + lineId + '\'' +
                ", remark='" + remark + '\'' +
                ", seqNum='" + seqNum + '\'' +
                ", startStationId='" + startStationId + '\'' +
                ", state='" + state + '\'' +
                ", stmtDay='" + stmtDay + '\'' +
                ", tosColorStateId='" + tosColorStateId + '\'' +
                ", tosSource='" + tosSource + '\'' +
                '}';
    }
    /**
     * These accessors read and write the same public fields directly, with no validation, trimming
     * or copying, so both access paths always see the same value.
     */
    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(String endStationId) {
        this.endStationId = endStationId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }

    public String getStartStationId() {
        return startStationId;
    }

    public void setStartStationId(String startStationId) {
        this.startStationId = startStationId;
    }

    public String getState() {
        return state;
    }

    /**
     * The read flag is kept as text, so any check on it compares strings rather than a boolean.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getStmtDay() {
        return stmtDay;
    }

    /**
     * Stored exactly as received; no date parsing happens here, so callers that compare validity
     * must parse it themselves.
     */
    public void setStmtDay(String stmtDay) {
        this.stmtDay = stmtDay;
    }

    public String getTosColorStateId() {
        return tosColorStateId;
    }

    /**
     * Holds the raw urgency identifier; nothing here maps it to a colour.
     */
    public void setTosColorStateId(String tosColorStateId) {
        this.tosColorStateId = tosColorStateId;
    }

    public String getTosSource() {
        return tosSource;
    }

    public void setTosSource(String tosSource) {
        this.tosSource = tosSource;
    }
}
