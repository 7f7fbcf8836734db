/*
 * Reports a request's result: a data string on success, or an error string otherwise.
 */
package com.galvovex.metro.hs.common;

/*请求回调接口*/
public interface Callback {
    void onSuccess(String data);

    void onError(String error);
}
