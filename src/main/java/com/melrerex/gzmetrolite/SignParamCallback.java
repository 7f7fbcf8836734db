/*
 * Behaves exactly as ForwardDataCallback: the data text is copied on "OK" only, and other codes
 * map to 20003.
 */
package com.melrerex.gzmetrolite;

import com.melrerex.gzmetrolite.http.GzCallBack;

/**
 * Hands over the signing parameters (a JSON object) for the chosen channel, as ForwardDataCallback.
 */
class SignParamCallback extends ForwardDataCallback {

    SignParamCallback(GzPresenter presenter, GzCallBack callback) {
        super(presenter, callback);
    }
}
