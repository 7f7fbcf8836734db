/*
 * A mutable bean with one getter and setter per field. It never checks hex content or byte
 * lengths, so a value of the wrong length passes through unnoticed. toString prints only five
 * fields and leaves out the token, auth code, key, factor and MAC values.
 */
package abc.model;

/**
 * Server data of the 128-byte metro ride code; each hex field has the byte length the code
 * operator checks.
 */
public class QrCodeInfo {
    /** Seconds between refreshes of the code; the operator also keeps them off the expiry. */
    private int refreshInterval;
    /**
     * Each String field starts null and is returned exactly as set; no constructor fills them, so
     * a partly filled bean is possible.
     */
    private String processKey;
    /**
     * Defaults to 0 until set.
     */
    private byte osType;
    private String bluetoothMac;
    private String accountToken;
    private String accountAuthCode;
    private String issuerMac;
    private String stationPosition;
    private String cardTypeCode;
    private String processMac;
    private String dispersionFactor;
    private String ticketSubType;
    private String enableTime;
    private String lineMap;
    private String stationMap2;
    private String rangeFlag;
    private String validUsageTime;
    private String extensionMac;

    /**
     * Returns seconds. A millisecond timer such as StationDetailsView needs the value times 1000,
     * so 30 becomes 30000.
     */
    public int getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Not range-checked, so zero or a negative value is stored as is.
     */
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public String getProcessKey() {
        return processKey;
    }

    public void setProcessKey(String processKey) {
        this.processKey = processKey;
    }

    public byte getOsType() {
        return osType;
    }

    /**
     * An int needs a cast to fit here, and (byte) 200 is stored as -56.
     */
    public void setOsType(byte osType) {
        this.osType = osType;
    }

    /**
     * 6 bytes.
     */
    public String getBluetoothMac() {
        // Six bytes are 12 hex characters, for example 0A1B2C3D4E5F. Any other form that was set,
        // such as one with colons, is returned unchanged.
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getAccountToken() {
        return accountToken;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public String getAccountAuthCode() {
        return accountAuthCode;
    }

    public void setAccountAuthCode(String accountAuthCode) {
        this.accountAuthCode = accountAuthCode;
    }

    public String getIssuerMac() {
        return issuerMac;
    }

    public void setIssuerMac(String issuerMac) {
        this.issuerMac = issuerMac;
    }

    public String getStationPosition() {
        return stationPosition;
    }

    public void setStationPosition(String stationPosition) {
        this.stationPosition = stationPosition;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public void setCardTypeCode(String cardTypeCode) {
        this.cardTypeCode = cardTypeCode;
    }

    public String getProcessMac() {
        return processMac;
    }

    public void setProcessMac(String processMac) {
        this.processMac = processMac;
    }

    public String getDispersionFactor() {
        return dispersionFactor;
    }

    public void setDispersionFactor(String dispersionFactor) {
        this.dispersionFactor = dispersionFactor;
    }

    public String getTicketSubType() {
        return ticketSubType;
    }

    public void setTicketSubType(String ticketSubType) {
        this.ticketSubType = ticketSubType;
    }

    public String getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(String enableTime) {
        this.enableTime = enableTime;
    }

    public String getLineMap() {
        return lineMap;
    }

    public void setLineMap(String lineMap) {
        this.lineMap = lineMap;
    }

    public String getStationMap2() {
        return stationMap2;
    }

    public void setStationMap2(String stationMap2) {
        this.stationMap2 = stationMap2;
    }

    public String getRangeFlag() {
        return rangeFlag;
    }

    public void setRangeFlag(String rangeFlag) {
        this.rangeFlag = rangeFlag;
    }

    public String getValidUsageTime() {
        return validUsageTime;
    }

    public void setValidUsageTime(String validUsageTime) {
        this.validUsageTime = validUsageTime;
    }

    public String getExtensionMac() {
        return extensionMac;
    }

    public void setExtensionMac(String extensionMac) {
        this.extensionMac = extensionMac;
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return "QrCodeInfo{refreshInterval=" + refreshInterval + ", osType=" + osType
                + ", bluetoothMac=" + bluetoothMac + ", cardTypeCode=" + cardTypeCode
                + ", ticketSubType=" + ticketSubType + "}";
    }
}
