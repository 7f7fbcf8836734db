/*
 * Describes one QR code as decoded by Gson inside a QrCodeResponse: its payload, format and mode,
 * a direction, a validity period and the trip and voucher numbers it belongs to. Every field has a
 * plain getter and setter with no checks. Times and codes stay as the raw strings from the JSON
 * and are not parsed here.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

public class QrCodeInfo{
     /**
      * Kept as the string received; no date format is assumed or checked in this class.
      */
     @SerializedName(value = "create_time")
     private String createTime;
     @SerializedName(value = "direction")
     private String direction;
     /**
      * Decoded as an int, so it stays 0 when the key is absent, and Gson fails the decode for a
      * value outside int range.
      */
     @SerializedName(value = "expires_in")
     private int expiresIn;
     @SerializedName(value = "qrcode_data")
     private String qrcodeData;
     @SerializedName(value = "qrcode_format")
     private String qrcodeFormat;
     @SerializedName(value = "qrcode_mode")
     private String qrcodeMode;
     @SerializedName(value = "trip_no")
     private String tripNo;
     @SerializedName(value = "voucher_no")
     private String voucherNo;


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
