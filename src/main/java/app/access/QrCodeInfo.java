package app.access;

import abc.binding.JsonField;

/**
 * QR code payload and its metadata. Every field has a plain getter and setter, so it can be filled
 * by JSON binding or by hand.
 */
public class QrCodeInfo{
     @JsonField(value = "create_time")
     private String createTime;
     @JsonField(value = "direction")
     private String direction;
     /**
      * Defaults to 0 when the key is absent.
      */
     @JsonField(value = "expires_in")
     private int expiresIn;
     @JsonField(value = "qrcode_data")
     private String qrcodeData;
     @JsonField(value = "qrcode_format")
     private String qrcodeFormat;
     @JsonField(value = "qrcode_mode")
     private String qrcodeMode;
     @JsonField(value = "trip_no")
     private String tripNo;
     @JsonField(value = "voucher_no")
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
