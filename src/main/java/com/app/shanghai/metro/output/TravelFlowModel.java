/*
 * Plain record of one travel flow entry: deal time, gate number, amounts, counts and ids as
 * strings, with creation and modification times as boxed Long values. Each field is public and
 * also has a getter and setter that read or write it directly, with no checks or conversion.
 */
package com.app.shanghai.metro.output;

public class TravelFlowModel {
  public String dealTime;
  public String gateNumber;
  /**
   * Boxed Long, so an absent value stays null, and unboxing it into a long would throw
   * NullPointerException.
   */
  public Long gmtCreate;
  public Long gmtModify;
  public String mac;
  public String mark;
  /**
   * Money and count values are kept as strings, so the caller must parse them before doing any
   * arithmetic.
   */
  public String monthAmount;
  public String monthCount;
  public String payAmount;
  public String recordId;
  public String serialNo;

  public String getStationName() {
    return stationName;
  }

  public void setStationName(String stationName) {
    this.stationName = stationName;
  }

  /**
   * Declared after its accessors, which is legal because field order does not affect access within
   * a class.
   */
  public String stationName;

  /**
   收取金额
   */
  public String getPayAmount() {
    return payAmount;
  }
  public void setPayAmount(String payAmount) {
    this.payAmount = payAmount;
  }


  /**
   收款时间
   */
  public String getDealTime() {
    return dealTime;
  }
  public void setDealTime(String dealTime) {
    this.dealTime = dealTime;
  }


  public String getMac() {
    return mac;
  }
  public void setMac(String mac) {
    this.mac = mac;
  }


  /**
   备注
   */
  public String getMark() {
    return mark;
  }
  public void setMark(String mark) {
    this.mark = mark;
  }


  /**
   月花费
   */
  public String getMonthAmount() {
    return monthAmount;
  }
  public void setMonthAmount(String monthAmount) {
    this.monthAmount = monthAmount;
  }


  /**
   月交通卡计次、月
   */
  public String getMonthCount() {
    return monthCount;
  }
  public void setMonthCount(String monthCount) {
    this.monthCount = monthCount;
  }


  /**
   流水号
   */
  public String getSerialNo() {
    return serialNo;
  }
  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }


  /**
   主键
   */
  public String getRecordId() {
    return recordId;
  }
  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }


  /**
   创建时间
   */
  public Long getGmtCreate() {
    return gmtCreate;
  }
  public void setGmtCreate(Long gmtCreate) {
    this.gmtCreate = gmtCreate;
  }


  /**
   设备名称
   */
  public String getGateNumber() {
    return gateNumber;
  }
  public void setGateNumber(String gateNumber) {
    this.gateNumber = gateNumber;
  }


  /**
   最近一次更新时间
   */
  public Long getGmtModify() {
    return gmtModify;
  }
  public void setGmtModify(Long gmtModify) {
    this.gmtModify = gmtModify;
  }

}
