/*
 * Holds one QR code response: format, mode and payload, voucher and trip numbers, creation time,
 * direction and lifetime, with plain getters and setters. Only getGeneratorType derives a value,
 * mapping the format string to a generator index.
 */
package com.torderix.tjsdk.entity;

import android.text.TextUtils;

/**
 *
 * @description: 二维码结果
 */

public class QrCodeResult {
    public String qrcodeFormat;
    public String qrcodeMode;
    public String qrcodeData;
    /**
     * 乘车证号
     */
    public String voucherNo;
    public String createTime;
    public String direction;
    /**
     * 行程编号
     */
    public String tripNo;


    /**
     * Stored as given; no unit or conversion is applied here.
     */
    public int expiresIn;

    /**
     * Fallback index, used only when qrcodeFormat is empty or is not one of the three known format
     * strings. setGeneratorType does not override a recognised format.
     */
    public int generatorType = 0;


    public String getCreateTime() {
        return createTime;
    }

    public String getDirection() {
        return direction;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    /**
     * Maps format to index out of order: "01" gives 0, "02" gives 2 and "03" gives 1. For example,
     * format "03" with generatorType 5 still returns 1, while format "04" returns 5.
     */
    public int getGeneratorType() {


        if (!TextUtils.isEmpty(qrcodeFormat)) {

            switch (qrcodeFormat) {
                case "01":
                    return 0;
                case "03":
                    return 1;
                case "02":
                    return 2;
                default:
                    break;

            }

        }


        return generatorType;
    }

    public String getQrcodeData() {
        return qrcodeData;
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

    public void setGeneratorType(int generatorType) {
        this.generatorType = generatorType;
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
