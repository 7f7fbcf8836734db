/*
 * Holds a QR code record mapped by Gson from the result key of QrcodeResponse: the code data with
 * its format and mode, creation time, expiry, direction, trip number and voucher number. Every
 * field has a plain getter and setter with no validation, so the object can also be built or
 * adjusted by hand.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class QrcodeInfo {
    /**
     * Stays 0 when expires_in is missing; its unit is whatever the server sends, as nothing here
     * converts it.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("create_time")
    private String createTime;

    @SerializedName("direction")
    private String direction;

    @SerializedName("trip_no")
    private String tripNo;

    @SerializedName("qrcode_mode")
    private String qrcodeMode;

    @SerializedName("qrcode_data")
    private String qrcodeData;

    @SerializedName("voucher_no")
    private String voucherNo;

    /**
     * Same JSON key as CertRule's qrcodeFormat, so both classes read qrcode_format from their own
     * objects.
     */
    @SerializedName("qrcode_format")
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
