/*
 * Holds one transaction record as strings (type, station, time, user, app and partner ids, reason)
 * plus a flag for whether it has been uploaded, through getters and setters that do no checking.
 */
package com.melrerex.gzmetrolite.bean;

public class OfflineData {
	private String dealType;//交易类型
	private String stationCode;//交易车站
	private String dealTime;//交易时间
	private String userid;
	private String appid;
	private String partnerid; //合作商编码
	private String reason;
	/**
	 * The flag starts false; its accessors follow bean naming for booleans, so the getter is
	 * isUpload() and the setter setUpload(), not setIsUpload().
	 */
	private boolean isUpload;

	public String getAppid() {
		return appid;
	}
	public String getDealTime() {
		return dealTime;
	}
	public String getDealType() {
		return dealType;
	}
	public String getPartnerid() {
		return partnerid;
	}
	public String getReason() {
		return reason;
	}
	public String getStationCode() {
		return stationCode;
	}

	public String getUserid() {
		return userid;
	}
	public boolean isUpload() {
		return isUpload;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
	public void setDealType(String dealType) {
		this.dealType = dealType;
	}
	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}
	public void setUpload(boolean isUpload) {
		this.isUpload = isUpload;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}


}
