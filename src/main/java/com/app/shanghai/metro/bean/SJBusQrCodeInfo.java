/*
 * Mutable holder for the values tied to a bus QR code: auth code, refresh interval, code type,
 * flow number, balance, keys, validity time, token, device and MAC strings. Each field has a plain
 * getter and setter with no validation, so unset strings stay null and numbers stay 0. Unlike the
 * metro QR holder, it is not Serializable and has no toString.
 */
package com.app.shanghai.metro.bean;

public class SJBusQrCodeInfo {

	private String userAuthCode;
	/**
	 * Capitalized field name; its setter assigns it without this because the parameter,
	 * qrInterval, differs in case and so does not shadow it.
	 */
	private int QrInterval;
	private String codeType;
	private String flowNo;
	/**
	 * The balance is kept as a string, so no numeric format or sign is enforced here.
	 */
	private String accountBalance;
	private String factor;
	private String processKey;
	private String publisherCode;
	/**
	 * A plain string; nothing in this class parses it or compares it with the current time.
	 */
	private String validTime;
	private String userToken;
	private String reserveArea;  
	/**
	 * Byte-sized, so only values from -128 to 127 fit; it is 0 until set.
	 */
	private byte deviceOS;
	private String phoneUniqueId;
	private String cardAuthMac;
	private String codeRefreshAccount;
	private String appMac;

	public String getAccountBalance() {
		return accountBalance;
	}

	public String getAppMac() {
		return appMac;
	}

	public String getCardAuthMac() {
		return cardAuthMac;
	}

	public String getCodeRefreshAccount() {
		return codeRefreshAccount;
	}

	public String getCodeType() {
		return codeType;
	}

	public byte getDeviceOS() {
		return deviceOS;
	}

	public String getFactor() {
		return factor;
	}

	public String getFlowNo() {
		return flowNo;
	}

	public String getPhoneUniqueId() {
		return phoneUniqueId;
	}
	
	public String getProcessKey() {
		return processKey;
	}

	public String getPublisherCode() {
		return publisherCode;
	}

	public int getQrInterval() {
		return QrInterval;
	}

	public String getReserveArea() {
		return reserveArea;
	}

	public String getUserAuthCode() {
		return userAuthCode;
	}

	public String getUserToken() {
		return userToken;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public void setAppMac(String appMac) {
		this.appMac = appMac;
	}

	public void setCardAuthMac(String cardAuthMac) {
		this.cardAuthMac = cardAuthMac;
	}

	public void setCodeRefreshAccount(String codeRefreshAccount) {
		this.codeRefreshAccount = codeRefreshAccount;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public void setDeviceOS(byte deviceOS) {
		this.deviceOS = deviceOS;
	}

	public void setFactor(String factor) {
		this.factor = factor;
	}

	public void setFlowNo(String flowNo) {
		this.flowNo = flowNo;
	}

	public void setPhoneUniqueId(String phoneUniqueId) {
		this.phoneUniqueId = phoneUniqueId;
	}

	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}

	public void setPublisherCode(String publisherCode) {
		this.publisherCode = publisherCode;
	}

	public void setQrInterval(int qrInterval) {
		QrInterval = qrInterval;
	}

	public void setReserveArea(String reserveArea) {
		this.reserveArea = reserveArea;
	}

	public void setUserAuthCode(String userAuthCode) {
		this.userAuthCode = userAuthCode;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

}
