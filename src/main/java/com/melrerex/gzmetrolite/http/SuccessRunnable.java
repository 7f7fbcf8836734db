/*
 * Hands the parsed ApiResponse2 to the request's callback on the handler's thread, even when its
 * code is not OK.
 */
package com.melrerex.gzmetrolite.http;

class SuccessRunnable implements Runnable {

    final ResponseCallback owner;
    final ApiResponse2 result;

    SuccessRunnable(ResponseCallback owner, ApiResponse2 result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(result);
    }
}
