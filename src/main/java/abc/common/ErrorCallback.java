/*
 * An RxJava error consumer that reduces any failure to a code and message pair for onError.
 */
package abc.common;

import com.torderix.tjsdk.api.ApiException;

import io.reactivex.functions.Consumer;

/**
 * 请求失败的订阅者：接口错误（ApiException）取其错误码和信息，其他异常（网络等）为
 * {@link #NET_ERROR_CODE}，再交给onError
 */
public abstract class ErrorCallback<T extends Throwable> implements Consumer<T> {

    public static final String NET_ERROR_CODE = "9999";

    public static final String NET_ERROR_MSG = "网络异常，请稍后重试";

    @Override
    public void accept(T throwable) {
        if (throwable instanceof ApiException) {
            ApiException e = (ApiException) throwable;
            // A null server code falls back to "9999", but the exception's own message is kept,
            // and that message may itself be null.
            onError(e.getCode() == null ? NET_ERROR_CODE : e.getCode(), e.getMessage());
        } else {
            // Only non-API failures are logged; API errors go straight to onError.
            PayHelper.logError(String.valueOf(throwable));
            onError(NET_ERROR_CODE, NET_ERROR_MSG);
        }
    }

    public abstract void onError(String code, String msg);
}
