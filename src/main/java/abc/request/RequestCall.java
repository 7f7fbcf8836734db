/*
 * Ties a PostJsonBuilder to a lazily built OkHttp Call. getCall makes the POST from the builder's
 * url, content and media type on first use and returns the same Call afterwards. execute reports
 * the start and then hands itself to HttpClientManager to be enqueued.
 */
package abc.request;

import abc.builder.PostJsonBuilder;
import abc.callback2.ResponseCallback;
import abc.http.HttpClientManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A built request and its OkHttp call.
 */
public class RequestCall {

    private final PostJsonBuilder request;
    private Call call;

    public RequestCall(PostJsonBuilder request) {
        this.request = request;
    }

    public PostJsonBuilder getRequest() {
        return request;
    }

    /**
     * Synchronized so that two threads asking at the same moment still share a single Call
     * instance.
     */
    public synchronized Call getCall() {
        if (call == null) {
            Request okRequest = new Request.Builder()
                    .url(request.getUrl())
                    .post(RequestBody.create(request.getContent(), request.getMediaType()))
                    .build();
            call = HttpClientManager.getInstance().getClient().newCall(okRequest);
        }
        return call;
    }

    /**
     * Tells the callback the request starts, then sends it in the background; the outcome is
     * delivered on the main thread.
     */
    public void execute(ResponseCallback callback) {
        if (callback != null) {
            // onStart receives the built request and the builder's id before anything is sent.
            // Calling getCall here creates the Call if it does not exist yet.
            callback.onStart(getCall().request(), request.getId());
        }
        HttpClientManager.getInstance().enqueueRequest(this, callback);
    }
}
