/*
 * A serializable holder for the fields of a QR code record. Each field is set and read through its
 * own setter and getter, and toString renders all of them together. processKey is the only value
 * changed on the way in or out: it is upper-cased when stored and again when read. Until a setter
 * runs, the string fields stay null, and qrInterval and operatorOS stay 0.
 */
package app.metro;

import java.io.Serializable;

public class QrCodeInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets objects serialized before a change to the class still
     * deserialize while the fields stay compatible. Changing this number makes previously
     * serialized objects fail to load.
     */
    private static final long serialVersionUID = -7443790573206616778L;

    /**
     * Stored and returned exactly as given, with no range check, and 0 until setQrInterval runs.
     */
    private int qrInterval;
    /**
     * 手机操作系统
     */
    private byte operatorOS;
    private String bluetoothAddress;

    private String userToken;

    private String certCode;
    private String cardMac;
    private String location;
    private String cardType;

    private String factor;

    private String processKey;
    private String processDataMac;


    private String cardChildType;

    private String activeTime;

    private String stationCode1;

    private String stationCode2;

    private String rangeMark;

    private String vaildHours;

    private String extendMac;

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOperatorOS(byte operatorOS) {
        this.operatorOS = operatorOS;
    }

    public void setProcessDataMac(String processDataMac) {
        this.processDataMac = processDataMac;
    }

    public void setProcessKey(String processKey) {
        // Upper-cases on the way in, so "a1b2" is stored as "A1B2". The argument must not be null,
        // because toUpperCase is called on it.
        this.processKey = processKey.toUpperCase();
    }

    public void setQrInterval(int qrInterval) {
        this.qrInterval = qrInterval;
    }

    public void setRangeMark(String rangeMark) {
        this.rangeMark = rangeMark;
    }

    public void setStationCode1(String stationCode1) {
        this.stationCode1 = stationCode1;
    }

    public void setStationCode2(String stationCode2) {
        this.stationCode2 = stationCode2;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setVaildHours(String vaildHours) {
        this.vaildHours = vaildHours;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public String getCardChildType() {
        return cardChildType;
    }

    public String getCardMac() {
        return cardMac;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCertCode() {
        return certCode;
    }

    public String getExtendMac() {
        return extendMac;
    }

    public String getFactor() {
        return factor;
    }

    public String getLocation() {
        return location;
    }

    public byte getOperatorOS() {
        return operatorOS;
    }

    public String getProcessDataMac() {
        return processDataMac;
    }

    public String getProcessKey() {
        // Upper-casing again leaves a value stored through setProcessKey unchanged. setProcessKey
        // must have stored a value first, because toUpperCase is called on the field.
        return processKey.toUpperCase();
    }

    public int getQrInterval() {
        return qrInterval;
    }

    public String getRangeMark() {
        return rangeMark;
    }

    public String getStationCode1() {
        return stationCode1;
    }

    public String getStationCode2() {
        return stationCode2;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getVaildHours() {
        return vaildHours;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public void setCardChildType(String cardChildType) {
        this.cardChildType = cardChildType;
    }

    public void setCardMac(String cardMac) {
        this.cardMac = cardMac;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public void setExtendMac(String extendMac) {
        this.extendMac = extendMac;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    @Override
    public String toString() {
        // Builds a single-line dump labelled MetroQrCodeInfo that lists every field in declaration
        // order. Null fields appear as the text null through string concatenation, and processKey
        // is printed as stored.
        return "MetroQrCodeInfo{" +
                "qrInterval=" + qrInterval +
                ", operatorOS=" + operatorOS +
                ", bluetoothAddress='" + bluetoothAddress +  '\'' +
                ", userToken='" + userToken +  '\'' +
                ", certCode='" + certCode +  '\'' +
                ", cardMac='" + cardMac +  '\'' +
                ", location='" + location +  '\'' +
                ", cardType='" + cardType + '\'' +
                ", factor='" + factor +  '\'' +
                ", processKey='" + processKey + '\'' +
                ", processDataMac='" + processDataMac +
                ", cardChildType='" + cardChildType+
                ", activeTime='" + activeTime +
                ", stationCode1='" + stationCode1 +
                ", stationCode2='" + stationCode2 +
                ", rangeMark='" + rangeMark +
                ", vaildHours='" + vaildHours +
                ", extendMac='" + extendMac +

                '}';
    }
}
