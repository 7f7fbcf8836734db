package app.auth;

import abc.json.JsonName;

/**
 * Holder for one QR code result. Each field maps to the JSON key on its annotation, and setters
 * allow building one by hand.
 */
public class QrcodeInfo {
    @JsonName("expires_in")
    private int expiresIn;

    @JsonName("create_time")
    private String createTime;

    @JsonName("direction")
    private String direction;

    @JsonName("trip_no")
    private String tripNo;

    @JsonName("qrcode_mode")
    private String qrcodeMode;

    @JsonName("qrcode_data")
    private String qrcodeData;

    @JsonName("voucher_no")
    private String voucherNo;

    @JsonName("qrcode_format")
    private String qrcodeFormat;

    public String getCreateTime() {
        return createTime;
    }

    public String getDirection() {
        return direction;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getQrcodeData() {
        return qrcodeData;
    }

    public String getQrcodeFormat() {
        return qrcodeFormat;
    }

    public String getQrcodeMode() {
        return qrcodeMode;
    }

    public String getTripNo() {
        return tripNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setQrcodeData(String qrcodeData) {
        this.qrcodeData = qrcodeData;
    }

    public void setQrcodeFormat(String qrcodeFormat) {
        this.qrcodeFormat = qrcodeFormat;
    }

    public void setQrcodeMode(String qrcodeMode) {
        this.qrcodeMode = qrcodeMode;
    }

    public void setTripNo(String tripNo) {
        this.tripNo = tripNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }
}
