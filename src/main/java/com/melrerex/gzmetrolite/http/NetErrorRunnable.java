/*
 * Reports any transport failure to the request's callback as code 20002, on the ResponseCallback's
 * handler.
 */
package com.melrerex.gzmetrolite.http;

class NetErrorRunnable implements Runnable {

    final ResponseCallback owner;

    NetErrorRunnable(ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onError(20002, "NET_ERROR");
    }
}
