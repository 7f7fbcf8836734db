/*
 * Receives OkHttp's result for one ApiClient request on a background thread, logs the request and
 * its outcome, and posts the matching runnable to the main-looper handler. Transport failures go
 * to NetErrorRunnable and HTTP 4xx and 5xx statuses go to ServerErrorRunnable. Every other reply
 * is parsed with the request's encryption flag and key, then delivered by SuccessRunnable.
 */
package com.melrerex.gzmetrolite.http;

import android.content.Context;
import android.os.Handler;

import com.melrerex.gzmetrolite.utils.GsonUtils;
import com.melrerex.gzmetrolite.utils.MLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResponseCallback implements Callback {

    final Handler handler;
    final ApiCallback callback;
    final String url;
    final Context context;
    final ApiClient.RequestPayload payload;

    ResponseCallback(String url, ApiClient.RequestPayload payload, Handler handler, ApiCallback callback, Context context) {
        this.url = url;
        this.payload = payload;
        this.handler = handler;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        MLog.i("gzNet", "【POST】" + url + "\n【PARAM】" + payload.getJson() + "\n【ERROR】" + e.getMessage());
        handler.post(new NetErrorRunnable(this));
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {

        if (String.valueOf(response.code()).startsWith("4")
                || String.valueOf(response.code()).startsWith("5")) {

            MLog.i("gzNet", "【POST】" + url + "\n【PARAM】" + payload.getJson() + "\n【ERROR】" + response.code());
            // The body is closed because it is never read here; ServerErrorRunnable uses only the
            // status code.
            response.body().close();
            handler.post(new ServerErrorRunnable(this, response));
            return;
        }

        String str = response.body().string();
        MLog.i("gzNet", "【POST】" + url + "\n【PARAM】" + payload.getJson() + "\n【SUCCESS】" + str);

        // Parsing and decryption run here, off the main thread, and onSuccess receives the result
        // whatever its code.
        final ApiResponse2 result = ApiClient.parseResult(context, GsonUtils.toJson(str), payload.isEncrypted(), payload.getKey());
        handler.post(new SuccessRunnable(this, result));
    }
}
