/*
 * Mutable holder for the values used around a metro QR code: device, token, certificate, card and
 * key strings, a code period and a data file path. Every field has a plain getter and setter with
 * no checks, so any string stays null and any number stays 0 until it is set. It is Serializable,
 * and toString prints every field.
 */
package com.app.shanghai.metro.bean;

import java.io.Serializable;

public class MetroQrCodeInfo implements Serializable{

	/**
	 * Keeping this version id fixed lets instances serialized earlier still deserialize after
	 * compatible field edits; changing it makes that old data fail to load with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5989199178087157095L;
	
	/**
	 * A single byte, so only values from -128 to 127 can be stored; it is 0 when never set.
	 */
	private byte operatorOS;
	private String bluetoothAddress;
	private String userToken;
	private String certCode;
	private String cardMac;
	private String location;
	private String cardType;
	private String extend;
	private String factor;
	private String processKey;
	/**
	 * Stored as an int with no unit or range enforced here; it is 0 when never set.
	 */
	private int codePeriod;
	private String manuId;
	private String processDataMac;

	/**
	 * A plain path string; nothing in this class checks that the file exists or can be read.
	 */
	private String dataFilePath;
	public byte getOperatorOS() {
		return operatorOS;
	}
	public String getBluetoothAddress() {
		return bluetoothAddress;
	}
	public String getUserToken() {
		return userToken;
	}
	public String getCertCode() {
		return certCode;
	}
	public String getCardMac() {
		return cardMac;
	}
	public String getLocation() {
		return location;
	}
	public String getCardType() {
		return cardType;
	}
	public String getExtend() {
		return extend;
	}
	public String getFactor() {
		return factor;
	}
	public String getProcessKey() {
		return processKey;
	}
	public int getCodePeriod() {
		return codePeriod;
	}
	public String getManuId() {
		return manuId;
	}
	public String getProcessDataMac() {
		return processDataMac;
	}
	public String getDataFilePath() {
		return dataFilePath;
	}
	public void setOperatorOS(byte operatorOS) {
		this.operatorOS = operatorOS;
	}
	public void setBluetoothAddress(String bluetoothAddress) {
		this.bluetoothAddress = bluetoothAddress;
	}
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
	public void setCertCode(String certCode) {
		this.certCode = certCode;
	}
	public void setCardMac(String cardMac) {
		this.cardMac = cardMac;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setExtend(String extend) {
		this.extend = extend;
	}
	public void setFactor(String factor) {
		this.factor = factor;
	}
	public void setProcessKey(String processKey) {
		this.processKey = processKey;
	}
	public void setCodePeriod(int codePeriod) {
		this.codePeriod = codePeriod;
	}
	public void setManuId(String manuId) {
		this.manuId = manuId;
	}
	public void setProcessDataMac(String processDataMac) {
		this.processDataMac = processDataMac;
	}
	public void setDataFilePath(String dataFilePath) {
		this.dataFilePath = dataFilePath;
	}
	@Override
	public String toString() {
		// Lists all fourteen fields in declaration order, including the token, certificate and key
		// strings, so the output shows each value exactly as stored.
		return "MetroQrCodeInfo [operatorOS=" + operatorOS
				+ ", bluetoothAddress=" + bluetoothAddress + ", userToken="
				+ userToken + ", certCode=" + certCode + ", cardMac=" + cardMac
				+ ", location=" + location + ", cardType=" + cardType
				+ ", extend=" + extend + ", factor=" + factor + ", processKey="
				+ processKey + ", codePeriod=" + codePeriod + ", manuId="
				+ manuId + ", processDataMac=" + processDataMac
				+ ", dataFilePath=" + dataFilePath + "]";
	}
	
}
