/*
 * Reports an HTTP error status as code 20003 and appends the status in parentheses, for example
 * 503, to the user-facing message.
 */
package com.melrerex.gzmetrolite.http;

import okhttp3.Response;

class ServerErrorRunnable implements Runnable {

    final ResponseCallback owner;
    final Response response;

    ServerErrorRunnable(ResponseCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.callback.onError(20003, "系统开小差了，请您稍候再试（" + response.code() + "）");
    }
}
