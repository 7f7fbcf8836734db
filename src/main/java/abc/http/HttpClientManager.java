/*
 * Holds the OkHttpClient and routes request outcomes to callbacks through the shared Dispatcher.
 * enqueueRequest starts a RequestCall asynchronously with an HttpCallback, which later calls
 * deliverSuccess or deliverFailure. Those two methods wrap the outcome in a Runnable and hand it
 * to the Dispatcher. A process-wide instance is created lazily, though the public constructor also
 * allows separate instances.
 */
package abc.http;

import abc.builder.RequestBuilder;
import abc.callback2.ResponseCallback;
import abc.dispatch.Dispatcher;
import abc.request.RequestCall;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpClientManager {
    /**
     * The field is volatile so that the double-checked locking in getInstanceWithClient publishes
     * a fully built instance to other threads.
     */
    private static volatile HttpClientManager instance;
    private OkHttpClient client;
    private Dispatcher dispatcher;

    public HttpClientManager(OkHttpClient okClient) {
        if (okClient == null) {
            okClient = new OkHttpClient();
        }

        client = okClient;
        dispatcher = Dispatcher.getInstance();
    }

    public static HttpClientManager getInstance() {
        return getInstanceWithClient(null);
    }

    /**
     * The client argument only matters on the call that creates the instance, and later calls
     * return the existing one and ignore it. getInstance() passes null, so if it is the first call
     * the instance gets a default OkHttpClient.
     */
    public static HttpClientManager getInstanceWithClient(OkHttpClient okClient) {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager(okClient);
                }
            }
        }

        return instance;
    }

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }

    public void enqueueRequest(RequestCall request, ResponseCallback callback) {
        ResponseCallback target = callback;
        // A null callback is replaced by ResponseCallback.DEFAULT, so HttpCallback always has a
        // listener to call.
        if (callback == null) {
            target = ResponseCallback.DEFAULT;
        }

        // The id comes from the built request and is passed through HttpCallback into every
        // callback method for this request.
        int requestId = request.getRequest().getId();
        request.getCall().enqueue(new HttpCallback(this, target, requestId));
    }

    public void deliverSuccess(Object data, ResponseCallback callback, int requestId) {
        // A delivery with no callback is dropped without any error.
        if (callback == null) {
            return;
        }

        dispatcher.execute(new SuccessDelivery(this, callback, data, requestId));
    }

    public void deliverFailure(Call call, Exception exception, ResponseCallback callback, int requestId) {
        if (callback == null) {
            return;
        }

        dispatcher.execute(new FailureDelivery(this, callback, call, exception, requestId));
    }

    public OkHttpClient getClient() {
        return client;
    }
}
