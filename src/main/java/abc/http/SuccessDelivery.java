/*
 * Runnable built by HttpClientManager.deliverSuccess and run by the Dispatcher. It passes the
 * parsed result and request id to onSuccess, then calls onStart with the same id, and the manager
 * argument is not stored.
 */
package abc.http;

class SuccessDelivery implements Runnable {
    final abc.callback2.ResponseCallback listener;
    final Object data;
    final int requestId;

    SuccessDelivery(HttpClientManager manager, abc.callback2.ResponseCallback callback, Object response, int id) {
        listener = callback;
        data = response;
        requestId = id;
    }

    @Override
    public void run() {
        listener.onSuccess(data, requestId);
        listener.onStart(requestId);
    }
}
