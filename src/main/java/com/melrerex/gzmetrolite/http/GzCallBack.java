/*
 * Callback with lifecycle hooks. An override of onSuccess or onFail must call super, or onFinish
 * stops firing.
 */
package com.melrerex.gzmetrolite.http;

public abstract class GzCallBack {
    public void onSuccess(APIResult apiResult) {
        onFinish();
    }

    public void onStart() {

    }

    public void onFinish() {

    }

    public void onFail(int errno, String err) {
        onFinish();
    }
}
