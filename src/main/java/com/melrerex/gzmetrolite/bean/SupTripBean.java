/*
 * Holds one trip record as eleven string fields, each with a getter and setter that store and
 * return the value unchanged, with no parsing or validation.
 */
package com.melrerex.gzmetrolite.bean;

public class SupTripBean {

	/**
	 * Field names mix snake_case and camelCase and each accessor keeps the same spelling, so
	 * renaming a field also renames its getter and setter.
	 */
	private String begin_station;
	/**
	 * The four time fields are free text; comparing creat_time with expired_time, for example,
	 * works only as far as the callers' format allows.
	 */
	private String creat_time;
	private String end_station;
	private String expired_time;
	private String orderType;
	private String reason;
	/**
	 * status and orderType are plain strings with no fixed set of values enforced here; an unset
	 * field stays null.
	 */
	private String status;
	private String sup_time;
	private String trade_no;
	private String userid;
	private String waterNo;
	public String getBegin_station() {
		return begin_station;
	}
	public String getCreat_time() {
		return creat_time;
	}
	public String getEnd_station() {
		return end_station;
	}
	public String getExpired_time() {
		return expired_time;
	}
	public String getOrderType() {
		return orderType;
	}
	public String getReason() {
		return reason;
	}
	public String getStatus() {
		return status;
	}
	public String getSup_time() {
		return sup_time;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public String getUserid() {
		return userid;
	}
	public String getWaterNo() {
		return waterNo;
	}
	public void setBegin_station(String begin_station) {
		this.begin_station = begin_station;
	}
	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}
	public void setEnd_station(String end_station) {
		this.end_station = end_station;
	}
	public void setExpired_time(String expired_time) {
		this.expired_time = expired_time;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSup_time(String sup_time) {
		this.sup_time = sup_time;
	}
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setWaterNo(String waterNo) {
		this.waterNo = waterNo;
	}

}
