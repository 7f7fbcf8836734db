/*
 * Success arrives through onSuccess with an Android Bitmap rather than success; failures go
 * through error.
 */
package com.torderix.tjsdk.bwtinterface;

import android.graphics.Bitmap;

/**
 * 乘车码图片
 */

public interface OnGetQrCodeCallBack extends BaseCallBack {
    void onSuccess(Bitmap bitmap);
}
