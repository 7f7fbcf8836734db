/*
 * Receives ApiClient results; both handlers default to doing nothing.
 */
package com.melrerex.gzmetrolite.http;

public abstract class ApiCallback {
    public void onSuccess(ApiResponse2 response) {

    }

    public void onError(int errno, String err) {
    }
}
