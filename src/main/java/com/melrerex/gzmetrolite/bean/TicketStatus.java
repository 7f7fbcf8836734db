/*
 * Holds a ticket's status, station name and last update time as strings.
 */
package com.melrerex.gzmetrolite.bean;

public class TicketStatus {
	private String cardStatus;//--车票状态
	private String stationName;//-车站名称
	private String ticketupdatetime;//--车票信息更新时间
	public String getCardStatus() {
		return cardStatus;
	}
	public String getStationName() {
	    // A missing station name comes back as "", so callers can show or concatenate it without a
	    // null check; the other getters may return null.
	    if(stationName == null){
	    	return "";
	    }
		return stationName;
	}
	public String getTicketupdatetime() {
		return ticketupdatetime;
	}
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	public void setTicketupdatetime(String ticketupdatetime) {
		this.ticketupdatetime = ticketupdatetime;
	}

}
