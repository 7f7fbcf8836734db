/*
 * Mutable holder describing one Bluetooth metro ride code: card and trip, card type, station and
 * gate, company code, code type, issue time and extra text. Every field has a plain getter and
 * setter with no checks, so a field never set reads as null, 0 or 0L. Nothing is copied or
 * validated, and the object can change after it is handed to the Bluetooth service.
 */
package core.metro;

/**
 * 地铁蓝牙乘车码信息（交给蓝牙服务生成二维码）
 */
public class QrCodeInfo {
    private String cardNo;
    private String tripId;
    private String cardType;
    private String stationName;
    private String stationNo;
    /**
     * The line number is an int while the station and gate numbers are strings, so any leading
     * zeros in those two are kept as written.
     */
    private int lineNo;
    private String gateNo;
    private String companyCode;
    /**
     * The code type is a single signed byte, so values above 127 read back as negative.
     */
    private byte qrType;
    private long issueTime;
    /**
     * Free text for anything not covered by the typed fields above, stored unchanged.
     */
    private String extra;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public int getLineNo() {
        return lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public String getGateNo() {
        return gateNo;
    }

    public void setGateNo(String gateNo) {
        this.gateNo = gateNo;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public byte getQrType() {
        return qrType;
    }

    public void setQrType(byte qrType) {
        this.qrType = qrType;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(long issueTime) {
        this.issueTime = issueTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
