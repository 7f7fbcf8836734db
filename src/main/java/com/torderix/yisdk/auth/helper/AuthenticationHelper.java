/*
 * Checks that both identity strings are present, then runs onSuccess synchronously on the caller's
 * thread.
 */
package com.torderix.yisdk.auth.helper;

import abc.function.ErrorCallback;
import app.status.ErrorCode;

import android.text.TextUtils;

/**
 * 取码前检查身份参数：公交卡ID和token都有时执行onSuccess，否则以PARAMETER_ERROR回调onFail。
 * 会话与乘车码授权由取码流程按需进行。
 */
public final class AuthenticationHelper {

    private AuthenticationHelper() {
    }

    public static void authenticate(String busCardId, String token, String tag, Runnable onSuccess,
                                    ErrorCallback<String, String> onFail) {
        // TextUtils.isEmpty treats null and empty alike, so either missing value fails, while a
        // blank string such as a single space passes.
        if (TextUtils.isEmpty(busCardId) || TextUtils.isEmpty(token)) {
            ErrorCode error = ErrorCode.PARAMETER_ERROR;
            onFail.accept(error.getCode(), error.getMessage());
            return;
        }
        onSuccess.run();
    }
}
