/*
 * Holds gateway helpers for JSON text, dp-to-pixel conversion and session authorization.
 * sendAuthRequest turns the request's user, card and city ids plus a caller tag into a JSON body
 * and posts it through QrCodeApi to the session/auth path under the request's travel path. The
 * answer then goes one of two ways: the credentials are saved under the user id, or onFail gets a
 * code and message. Each branch of both response handlers ends in exactly one of onSuccess or
 * onFail.
 */
package com.torderix.go.go.helper;

import abc.function.ErrorCallback;
import abc.network.QrCodeApi;
import abc.session.SessionManager;
import app.access.AccessCredentials;
import app.access.AccessResponse;
import app.access.TravelRequest;
import app.status.ErrorCode;

import android.content.Context;
import android.util.TypedValue;

import com.torderix.go.go.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 乘车码网关的辅助方法：会话授权、尺寸换算、请求参数JSON
 */
public final class BwtHelper {

    /**
     * 会话授权接口（网关行程路径下）
     */
    public static final String PATH_SESSION_AUTH = "session/auth";

    private BwtHelper() {
    }

    public static String toJson(TravelRequest request) {
        return JsonUtils.toJson(request);
    }

    /**
     * dp转像素
     */
    public static int toPixelSize(Context context, int dp) {
        // applyDimension returns a float and the cast truncates it; at density 1.5, 3 dp gives 4.5
        // and then 4 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 会话授权：以用户、卡和城市请求网关，应答成功且凭证有效时保存为该用户的凭证并执行onSuccess，
     * 否则以应答的错误码（网络失败为NET_ERROR）回调onFail。
     */
    public static void sendAuthRequest(final TravelRequest request, final Runnable onSuccess,
                                       final ErrorCallback<String, String> onFail, String tag) {
        // A HashMap keeps no key order, so the order of fields in the JSON body is not fixed.
        Map<String, String> body = new HashMap<>();
        body.put("user_id", request.getUserId());
        body.put("card_id", request.getCardId());
        body.put("city_id", request.getCityId());
        body.put("tag", tag);
        QrCodeApi.post(request, request.buildTravelPath(PATH_SESSION_AUTH), JsonUtils.toJson(body), AccessResponse.class,
                response -> {
                    // The result is read only when there is a response, so the check below needs
                    // no second null guard for it.
                    AccessCredentials credentials = response == null ? null : response.getResult();
                    // Four cases share one failure branch: no response, a response that is not ok,
                    // no credentials, or credentials that report themselves invalid.
                    if (response == null || !response.isOk() || credentials == null || !credentials.isValid()) {
                        ErrorCode error = ErrorCode.SESSIONAUTH_FAIL;
                        // Code and message each fall back separately to SESSIONAUTH_FAIL's value,
                        // so a response with a code but no message reports its own code with the
                        // default message.
                        onFail.accept(response == null || response.getErrorCode() == null ? error.getCode() : response.getErrorCode(),
                                response == null || response.getErrorMessage() == null ? error.getMessage() : response.getErrorMessage());
                        return;
                    }
                    // The credentials are stored before onSuccess runs, so work started by
                    // onSuccess can read them for this user id.
                    SessionManager.getInstance().saveAccessCredentials(request.getUserId(), credentials);
                    onSuccess.run();
                }, error -> {
                    // A transport error carries no server code, so NET_ERROR's code and message
                    // are sent instead and the error object is not passed on.
                    ErrorCode code = ErrorCode.NET_ERROR;
                    onFail.accept(code.getCode(), code.getMessage());
                });
    }
}
