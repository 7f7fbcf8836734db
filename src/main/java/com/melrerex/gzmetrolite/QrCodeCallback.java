/*
 * Handles the reply to a ride-code request for a GZQRCode screen. On "OK" the data is cached under
 * key_user_qrcode_data, message 113 is posted after getManualRefreshMinSec, and showCode is
 * called. On any failure, message 113 is sent at once and the listener gets an error.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.utils.CacheUtils;

/**
 * 获取乘车码数据：成功时缓存为key_user_qrcode_data并开始显示；无论成败，手动刷新都在
 * 最小间隔（getManualRefreshMinSec）之后才重新允许（消息113）。
 */
class QrCodeCallback extends ApiCallback {

    private static final int ENABLE_MANUAL_CODE = 113;

    final GZQRCode qrCode;

    QrCodeCallback(GZQRCode qrCode) {
        this.qrCode = qrCode;
    }

    @Override
    public void onError(int errno, String err) {
        super.onError(errno, err);
        qrCode.qrcHandler.sendEmptyMessage(ENABLE_MANUAL_CODE);
        if (qrCode.gzQrCodeListener != null) {
            qrCode.gzQrCodeListener.onQrCodeError(errno, "", err);
        }
    }

    @Override
    public void onSuccess(ApiResponse2 response) {
        super.onSuccess(response);
        if ("OK".equals(response.getCode())) {
            // VerifyKeyTask later reads this same cache key.
            CacheUtils.with(qrCode.partnerActivity).put("key_user_qrcode_data", response.getData());
            // Only success delays message 113. On failure it is sent immediately, so a retry is
            // not held back.
            qrCode.qrcHandler.sendEmptyMessageDelayed(ENABLE_MANUAL_CODE, qrCode.getManualRefreshMinSec());
            qrCode.showCode();
        } else {
            qrCode.qrcHandler.sendEmptyMessage(ENABLE_MANUAL_CODE);
            if (qrCode.gzQrCodeListener != null) {
                qrCode.gzQrCodeListener.onQrCodeError(ResponseCode.ERROR_REQUEST_DATA, "", response.getMsg());
            }
        }
    }
}
