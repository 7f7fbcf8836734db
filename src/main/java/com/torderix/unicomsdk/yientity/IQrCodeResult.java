/*
 * Extends QrCodeInfo with a Bitmap, so one object carries both the code data and its rendered
 * image.
 */
package com.torderix.unicomsdk.yientity;

import app.access.QrCodeInfo;

import android.graphics.Bitmap;

/**
 * 乘车码数据及其图片
 */
public class IQrCodeResult extends QrCodeInfo {
    private Bitmap bitmap;

    public IQrCodeResult() {
    }

    /**
     * 逐项复制乘车码数据，图片另行设置
     */
    public IQrCodeResult(QrCodeInfo qrCodeInfo) {
        // Copies only the eight listed fields. The bitmap stays null until setBitmap is called,
        // and a null qrCodeInfo throws NullPointerException.
        this();
        setCreateTime(qrCodeInfo.getCreateTime());
        setDirection(qrCodeInfo.getDirection());
        setQrcodeData(qrCodeInfo.getQrcodeData());
        setQrcodeFormat(qrCodeInfo.getQrcodeFormat());
        setQrcodeMode(qrCodeInfo.getQrcodeMode());
        setTripNo(qrCodeInfo.getTripNo());
        setVoucherNo(qrCodeInfo.getVoucherNo());
        setExpiresIn(qrCodeInfo.getExpiresIn());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
