/*
 * Handles the reply to an offline-transaction upload for a GZQRCode screen, and both paths first
 * dismiss the progress dialog. On "OK" the stored offline data is cleared and a new code is
 * requested. Otherwise the listener gets an error and the offline data stays for a later upload.
 */
package com.melrerex.gzmetrolite;

import android.app.AlertDialog;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.utils.OfflineDataUtils;

/**
 * 上传离线交易：成功后清除离线数据并重新取码；失败时离线数据保留，下次再传。
 */
class OfflineUploadCallback extends ApiCallback {

    final GZQRCode qrCode;
    final AlertDialog dialog;

    OfflineUploadCallback(GZQRCode qrCode, AlertDialog dialog) {
        this.qrCode = qrCode;
        this.dialog = dialog;
    }

    @Override
    public void onError(int errno, String err) {
        super.onError(errno, err);
        dialog.dismiss();
        if (qrCode.gzQrCodeListener != null) {
            qrCode.gzQrCodeListener.onQrCodeError(errno, "", err);
        }
    }

    @Override
    public void onSuccess(ApiResponse2 response) {
        super.onSuccess(response);
        dialog.dismiss();
        if ("OK".equals(response.getCode())) {
            // Clearing happens only after the server accepts the upload, so a failed or rejected
            // upload never loses records.
            OfflineDataUtils.clearOfflineData(qrCode.partnerActivity);
            qrCode.getQrCode("Y", false);
        } else if (qrCode.gzQrCodeListener != null) {
            qrCode.gzQrCodeListener.onQrCodeError(ResponseCode.ERROR_REQUEST_DATA, "", response.getMsg());
        }
    }
}
