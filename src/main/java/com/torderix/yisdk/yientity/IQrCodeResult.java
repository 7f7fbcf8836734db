/*
 * Extends QrcodeInfo with a Bitmap, so a QR code's data and its rendered image can be passed
 * around together.
 */
package com.torderix.yisdk.yientity;

import app.auth.QrcodeInfo;

import android.graphics.Bitmap;

public class IQrCodeResult extends QrcodeInfo {
    private Bitmap bitmap;

    public IQrCodeResult() {

    }

    /**
     * Copies eight fields from the given QrcodeInfo; the bitmap is not copied and stays null until
     * setBitmap is called.
     */
    public IQrCodeResult(QrcodeInfo qrcodeInfo) {
        this();
        setCreateTime(qrcodeInfo.getCreateTime());
        setDirection(qrcodeInfo.getDirection());
        setQrcodeData(qrcodeInfo.getQrcodeData());
        setQrcodeFormat(qrcodeInfo.getQrcodeFormat());
        setQrcodeMode(qrcodeInfo.getQrcodeMode());
        setTripNo(qrcodeInfo.getTripNo());
        setVoucherNo(qrcodeInfo.getVoucherNo());
        setExpiresIn(qrcodeInfo.getExpiresIn());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
