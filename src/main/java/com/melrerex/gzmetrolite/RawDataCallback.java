/*
 * Adds nothing to ForwardDataCallback: data is copied only on "OK", and non-OK responses reach
 * onSuccess with code 20003.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.http.GzCallBack;

/**
 * Passes the response data on unchanged (the pay channel status list), as ForwardDataCallback.
 */
class RawDataCallback extends ForwardDataCallback {

    RawDataCallback(GzPresenter presenter, GzCallBack callback) {
        super(presenter, callback);
    }
}
