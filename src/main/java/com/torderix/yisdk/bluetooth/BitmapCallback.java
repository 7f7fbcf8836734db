/*
 * Single-method callback that hands a generated QR code Bitmap to its receiver.
 */
package com.torderix.yisdk.bluetooth;

import android.graphics.Bitmap;

/**
 * 蓝牙服务生成的二维码图片
 */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
