/*
 * Holds one generated pass code for the caller: createQrCode fills qrCode with the signed bytes,
 * createTime with the epoch seconds of generation and validTime with a fixed "60".
 */
package com.galvovex.metro.hs.model;

import com.galvovex.metro.hs.db.annotation.Column;
import com.galvovex.metro.hs.db.annotation.Table;

/**
 * 离线二维码
 */

@Table(name = "qr_Code")
public class QrCode {
    @Column(name = "createTime")
    private String createTime;  // 领取二维码时间
    /**
     * Each char holds one byte from 0 to 255, so converting back with ISO-8859-1 restores the
     * exact bytes.
     */
    @Column(name = "qrCode")
    private String qrCode;      // 加密后的二维码
    @Column(name = "validTime")
    private String validTime;   // 有效时长

    public String getCreateTime() {
        return createTime;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
