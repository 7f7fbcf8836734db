/*
 * Runnable that hands a failed call, its exception and the request id to a ResponseCallback.
 * HttpClientManager.deliverFailure builds it and passes it to the Dispatcher, and when run it
 * calls onFailure first, then onStart with the same id.
 */
package abc.http;

import okhttp3.Call;

class FailureDelivery implements Runnable {
    final abc.callback2.ResponseCallback listener;
    final Call call;
    final Exception exception;
    final int requestId;

    FailureDelivery(HttpClientManager manager, abc.callback2.ResponseCallback callback, Call okCall, Exception ex, int id) {
        listener = callback;
        call = okCall;
        exception = ex;
        requestId = id;
    }

    @Override
    public void run() {
        listener.onFailure(call, exception, requestId);
        listener.onStart(requestId);
    }
}
