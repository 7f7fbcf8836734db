/*
 * Receives the ride-code result on success, or an error code and message on failure.
 */
package com.torderix.yisdk.yisdkinterface;

import com.torderix.yisdk.yientity.IQrCodeResult;

/**
 * 乘车码图片结果
 */
public interface OnGetQrCodeImageCallBack {
    void onSuccess(IQrCodeResult qrCodeResult);

    void onFail(String errorCode, String message);
}
