/*
 * Base for per-request callbacks: subclasses turn a response into T and receive either the parsed
 * value or the failure, with optional hooks around the request.
 */
package abc.callback2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callbacks of one HTTP request: onStart(request, id) before it is sent; then checkResponse and
 * parseResponse on the network thread; then onSuccess or onFailure, and onStart(id) last.
 */
public abstract class ResponseCallback<T> {

    /**
     * Used when a request is sent without a callback; ignores every outcome.
     */
    public static final ResponseCallback DEFAULT = new ResponseCallback<Object>() {
        @Override
        public Object parseResponse(Response response, int id) {
            // The raw DEFAULT parses every body to null, so its empty onSuccess always receives
            // null.
            return null;
        }

        @Override
        public void onFailure(Call call, Exception e, int id) {
        }

        @Override
        public void onSuccess(Object response, int id) {
        }
    };

    /**
     * Both onStart hooks are empty by default, so subclasses override only the stages they need.
     */
    public void onStart(Request request, int id) {
    }

    /**
     * Runs after the outcome was delivered.
     */
    public void onStart(int id) {
    }

    /**
     * A 2xx answer counts as success.
     */
    public boolean checkResponse(Response response, int id) {
        // isSuccessful is true only for codes 200 through 299, so a 304 or a 404 both count as
        // failure here.
        return response.isSuccessful();
    }

    /**
     * Declared to throw IOException because reading the body can fail partway through.
     */
    public abstract T parseResponse(Response response, int id) throws IOException;

    public abstract void onFailure(Call call, Exception e, int id);

    public abstract void onSuccess(T response, int id);
}
