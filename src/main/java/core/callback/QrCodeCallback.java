/*
 * Receives ride-code data from RideClient, or an error code and message.
 */
package core.callback;

import app.auth.QrcodeInfo;

/**
 * 乘车码数据结果
 */
public interface QrCodeCallback {
    void onSuccess(QrcodeInfo result);

    void onFail(String errorCode, String errorMessage);
}
