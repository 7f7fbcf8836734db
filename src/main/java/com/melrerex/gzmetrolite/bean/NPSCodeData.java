/*
 * Carries card and channel state as strings plus two integer settings, with plain getters and
 * setters; getCardStatusLite folds the raw status string into three integer classes.
 */
package com.melrerex.gzmetrolite.bean;

public class NPSCodeData {
	private String cardData;
	private String cardStatus;
	private String currchannel;
	private String ticketupdatetime;//最近的车票信息更新时间
	private String userperkey;
	/**
	 * buffer and interval start at 0 until set, and nothing here checks their range.
	 */
	private int buffer;
	private int interval;
	public int getBuffer() {
		return buffer;
	}
	public String getCardData() {
		return cardData;
	}
	public String getCardStatus() {
		return cardStatus;
	}
	/**
	 * Maps "01" and "03" to 1, "02" and "04" to 2, and anything else to 0; because equals is
	 * called on the literals, a null or empty status also gives 0 instead of throwing.
	 */
	public int getCardStatusLite(){
		if("01".equals(cardStatus) || "03".equals(cardStatus)){
			return 1;
		}else if("02".equals(cardStatus) || "04".equals(cardStatus)){
			return 2;
		}else{
			return 0;
		}
	}
	public String getCurrchannel() {
		return currchannel;
	}
	public int getInterval() {
		return interval;
	}
	public String getTicketupdatetime() {
		return ticketupdatetime;
	}
	public String getUserperkey() {
		return userperkey;
	}
	public void setBuffer(int buffer) {
		this.buffer = buffer;
	}
	public void setCardData(String cardData) {
		this.cardData = cardData;
	}
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}
	public void setCurrchannel(String currchannel) {
		this.currchannel = currchannel;
	}
	public void setInterval(int interval) {
		this.interval = interval;
	}
	public void setTicketupdatetime(String ticketupdatetime) {
		this.ticketupdatetime = ticketupdatetime;
	}
	public void setUserperkey(String userperkey) {
		this.userperkey = userperkey;
	}

}
