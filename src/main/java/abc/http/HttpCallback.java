/*
 * Adapts OkHttp's asynchronous Callback to a ResponseCallback, tagging every outcome with the
 * request id fixed at construction. Transport errors, cancelled calls, rejected responses and
 * parse exceptions all go to the owner's deliverFailure. A parsed result goes to deliverSuccess.
 */
package abc.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class HttpCallback implements Callback {
    final HttpClientManager owner;
    final abc.callback2.ResponseCallback listener;
    final int requestId;

    HttpCallback(HttpClientManager manager, abc.callback2.ResponseCallback callback, int id) {
        owner = manager;
        listener = callback;
        requestId = id;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        owner.deliverFailure(call, exception, listener, requestId);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A call cancelled after its response arrived is still reported as a failure, and the body
        // is closed first because nothing will read it.
        if (call.isCanceled()) {
            response.body().close();
            owner.deliverFailure(call, new IOException("Canceled!"), listener, requestId);
            return;
        }

        // The listener's checkResponse decides acceptance, and on a rejection the failure message
        // carries the HTTP status code, for example 404.
        if (!listener.checkResponse(response, requestId)) {
            response.body().close();
            owner.deliverFailure(call, new IOException("request failed , reponse's code is : " + response.code()), listener, requestId);
            return;
        }

        try {
            Object result = listener.parseResponse(response, requestId);
            owner.deliverSuccess(result, listener, requestId);
        } catch (Exception ex) {
            owner.deliverFailure(call, ex, listener, requestId);
        }
    }
}
