/*
 * Checks a TravelRequest in three steps: its parameters, then an existing session, then an auth
 * request tagged getQrCode. Failures along the way reach onFail as an error code and message.
 */
package com.torderix.unicomsdk.remote.qrcode;

import abc.access.AccessManager;
import abc.function.ErrorCallback;
import app.access.TravelRequest;
import app.status.ErrorCode;

import com.torderix.go.go.helper.BwtHelper;

/**
 * 取码前的会话准备：请求已有有效会话凭证时直接继续（onReady），否则先做会话授权，成功后继续；
 * 参数不全或授权失败时回调onFail。
 */
public final class QrCodeApi {

    private QrCodeApi() {
    }

    public static void requestQrCode(TravelRequest request, Runnable onReady, ErrorCallback<String, String> onFail) {
        // A null request fails the same way as an incomplete one, before AccessManager is
        // consulted.
        if (request == null || !request.isComplete()) {
            ErrorCode error = ErrorCode.PARAMETER_ERROR;
            onFail.accept(error.getCode(), error.getMessage());
            return;
        }
        if (AccessManager.isSessionAuthed(request)) {
            onReady.run();
            return;
        }
        // Hands both callbacks to BwtHelper.sendAuthRequest; neither is called directly on this
        // path.
        BwtHelper.sendAuthRequest(request, onReady, onFail, "getQrCode");
    }
}
