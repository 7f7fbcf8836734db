/*
 * Turns the response of a QR-code clearing request into an APIResult for the caller's GzCallBack,
 * and on success also drops the locally cached QR-code data.
 */
package com.melrerex.gzmetrolite;

import android.content.Context;

import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.melrerex.gzmetrolite.utils.CacheUtils;

class ClearQrCodeCallback  extends ApiCallback {
    final GzPresenter presenter;
    final GzCallBack callback;
    final Context context;

    ClearQrCodeCallback(GzPresenter presenter, Context context, GzCallBack callback) {
        this.presenter = presenter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String msg) {
        super.onError(errCode, msg);
        if (callback != null) {
            callback.onFail(errCode, msg);
        }
    }

    @Override
    public void onSuccess(ApiResponse2 resp) {
        super.onSuccess(resp);
        APIResult result = new APIResult();
        String code = resp.getCode();
        // Only an "OK" code yields 10000 and removes the entry under key_user_qrcode_data; any
        // other code, null included, yields 20003 with the server message and leaves the cache
        // untouched.
        if ("OK".equals(code)) {
            result.setCode(10000);
            result.setMessage(resp.getMsg());
            CacheUtils.with(context).remove("key_user_qrcode_data");
        } else {
            result.setCode(20003);
            result.setMessage(resp.getMsg());
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
