/*
 * Holds one travel record as plain strings and numbers, in public fields that are also reachable
 * through getter and setter pairs. Nothing here validates or converts values: each setter stores
 * its argument unchanged, and most getters return the field as stored. The two station name
 * getters are the only ones that change what they return, replacing null with an empty string.
 * Code that reads the public fields directly can therefore still see null.
 */
package com.app.shanghai.metro.output;

public class TravelRecordModel {
  public String mobile;
  public String recordId;
  public String serialNo;
  public String mark;
  /**
   * Entry-side values. inTime and outTime are kept as strings, so this class does no date parsing
   * or ordering.
   */
  public String inNumber;
  public String inTime;
  public String inStationName;
  /**
   * The Temp variants are separate fields with their own accessors. Setting inStationName does not
   * touch inStationNameTemp, and neither getter falls back to the other.
   */
  public String inStationNameTemp;
  public String outNumber;
  public String outTime;
  public String outStationName;
  public String outStationNameTemp;
  /**
   * Amounts and counts are strings, so the caller must parse them before doing any arithmetic.
   */
  public String payAmount;
  public String monthAmount;
  public String monthCount;
  public String mac;

  /**
   * These are boxed Longs, so they start as null. Unboxing getGmtCreate() or getGmtModify() into a
   * long before they are set throws a NullPointerException.
   */
  public Long gmtCreate;
  public Long gmtModify;
  /**
   * The int flags default to 0 until set. The class gives no meaning to particular values and
   * accepts any int.
   */
  public int isUpload;
  public int isDelete;
  public int isDeleteUpload;
  public int isComplete;
  public int isFuKa;
  public int inOrOut;
  public String accountToken;
  public String cardType;
  public String month;
  public int count;

  /**
   * Builds a one-line description by reading fields directly, so a null station name prints as the
   * text null, unlike the getters. accountToken is the only field left out, and the fields appear
   * in a different order than declared. Example: a record with only recordId set to 7 starts
   * TravelRecordModel{mobile='null', recordId='7'.
   */
  @Override public String toString() {
    return "TravelRecordModel{"
        + "mobile='"
        + mobile
        + '\''
        + ", recordId='"
        + recordId
        + '\''
        + ", serialNo='"
        + serialNo
        + '\''
        + ", mark='"
        + mark
        + '\''
        + ", inNumber='"
        + inNumber
        + '\''
        + ", inTime='"
        + inTime
        + '\''
        + ", inStationName='"
        + inStationName
        + '\''
        + ", outNumber='"
        + outNumber
        + '\''
        + ", outTime='"
        + outTime
        + '\''
        + ", outStationName='"
        + outStationName
        + '\''
        + ", payAmount='"
        + payAmount
        + '\''
        + ", monthAmount='"
        + monthAmount
        + '\''
        + ", monthCount='"
        + monthCount
        + '\''
        + ", mac='"
        + mac
        + '\''
        + ", gmtCreate="
        + gmtCreate
        + ", gmtModify="
        + gmtModify
        + ", isUpload="
        + isUpload
        + ", isDelete="
        + isDelete
        + ", isDeleteUpload="
        + isDeleteUpload
        + ", isComplete="
        + isComplete
        + ", inOrOut="
        + inOrOut
        + ", isFuKa="
        + isFuKa
        + ", cardType='"
        + cardType
        + '\''
        + ", month='"
        + month
        + '\''
        + ", inStationNameTemp='"
        + inStationNameTemp
        + '\''
        + ", outStationNameTemp='"
        + outStationNameTemp
        + '\''
        + ", count="
        + count
        + '}';
  }

  public String getInStationNameTemp() {
    return inStationNameTemp;
  }

  public void setInStationNameTemp(String inStationNameTemp) {
    this.inStationNameTemp = inStationNameTemp;
  }

  public String getOutStationNameTemp() {
    return outStationNameTemp;
  }

  public void setOutStationNameTemp(String outStationNameTemp) {
    this.outStationNameTemp = outStationNameTemp;
  }

  public int getInOrOut() {
    return inOrOut;
  }

  public void setInOrOut(int inOrOut) {
    this.inOrOut = inOrOut;
  }

  public int getIsComplete() {
    return isComplete;
  }

  public void setIsComplete(int isComplete) {
    this.isComplete = isComplete;
  }

  public String getMark() {
    return mark;
  }

  public void setMark(String mark) {
    this.mark = mark;
  }


  public String getCardType() {
    return cardType;
  }

  public void setCardType(String cardType) {
    this.cardType = cardType;
  }

  public String getMonth() {
    return month;
  }

  public void setMonth(String month) {
    this.month = month;
  }

  public int getIsFuKa() {
    return isFuKa;
  }

  public void setIsFuKa(int isFuKa) {
    this.isFuKa = isFuKa;
  }

  public int getIsDelete() {
    return isDelete;
  }

  public void setIsDelete(int isDelete) {
    this.isDelete = isDelete;
  }

  public int getIsDeleteUpload() {
    return isDeleteUpload;
  }

  public void setIsDeleteUpload(int isDeleteUpload) {
    this.isDeleteUpload = isDeleteUpload;
  }

  public int getIsUpload() {
    return isUpload;
  }

  public void setIsUpload(int isUpload) {
    this.isUpload = isUpload;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String getRecordId() {
    return recordId;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public String getSerialNo() {
    return serialNo;
  }

  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }

  public Long getGmtCreate() {
    return gmtCreate;
  }

  public void setGmtCreate(Long gmtCreate) {
    this.gmtCreate = gmtCreate;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public Long getGmtModify() {
    return gmtModify;
  }

  public void setGmtModify(Long gmtModify) {
    this.gmtModify = gmtModify;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public String getInNumber() {
    return inNumber;
  }

  public void setInNumber(String inNumber) {
    this.inNumber = inNumber;
  }

  public String getInTime() {
    return inTime;
  }

  public void setInTime(String inTime) {
    this.inTime = inTime;
  }

  /**
   * Returns an empty string in place of null, so callers can use String methods on the result
   * without a null check. The stored field is left as it is: a fresh record gives "" here, while
   * inStationName itself is still null.
   */
  public String getInStationName() {
    if (inStationName == null) {
      return "";
    }
    return inStationName;
  }

  /**
   * Stores null as given; the empty-string substitution happens only on read.
   */
  public void setInStationName(String inStationName) {
    this.inStationName = inStationName;
  }

  public String getOutNumber() {
    return outNumber;
  }

  public void setOutNumber(String outNumber) {
    this.outNumber = outNumber;
  }

  public String getOutTime() {
    return outTime;
  }

  public void setOutTime(String outTime) {
    this.outTime = outTime;
  }

  /**
   * Applies the same null-to-empty fallback as getInStationName, to outStationName.
   */
  public String getOutStationName() {
    if (outStationName == null) {
      return "";
    }
    return outStationName;
  }

  public void setOutStationName(String outStationName) {
    this.outStationName = outStationName;
  }

  public String getPayAmount() {
    return payAmount;
  }

  public void setPayAmount(String payAmount) {
    this.payAmount = payAmount;
  }

  public String getMonthAmount() {
    return monthAmount;
  }

  public void setMonthAmount(String monthAmount) {
    this.monthAmount = monthAmount;
  }

  public String getMonthCount() {
    return monthCount;
  }

  public void setMonthCount(String monthCount) {
    this.monthCount = monthCount;
  }

  /**
   * accountToken has accessors like the other fields but does not appear in the toString output.
   */
  public String getAccountToken() {
    return accountToken;
  }

  public void setAccountToken(String accountToken) {
    this.accountToken = accountToken;
  }
}
