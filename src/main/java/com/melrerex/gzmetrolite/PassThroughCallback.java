/*
 * Converts an ApiResponse2 into an APIResult for a GzCallBack, copying the data text on both
 * outcomes. Transport errors go to onFail. Any response that arrives goes to onSuccess, with code
 * 10000 for "OK" and 20003 otherwise.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.ApiCallback;
import com.melrerex.gzmetrolite.http.ApiResponse2;
import com.melrerex.gzmetrolite.http.GzCallBack;

/**
 * Passes the response data on unchanged, on failure as well (the trip list and its paging).
 */
class PassThroughCallback extends ApiCallback {
    final GzPresenter presenter;
    final GzCallBack callback;

    PassThroughCallback(GzPresenter presenter, GzCallBack callback) {
        this.presenter = presenter;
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
        if ("OK".equals(code)) {
            result.setCode(10000);
            result.setMessage(resp.getMsg());
            result.setData(resp.getData());
        } else {
            // Unlike ForwardDataCallback, a non-OK response still carries its data, so a caller
            // can read whatever the server sent back with the failure.
            result.setCode(20003);
            result.setMessage(resp.getMsg());
            result.setData(resp.getData());
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
