/*
 * Text-body variant of ResponseCallback; subclasses implement only onSuccess and onFailure.
 */
package abc.callback2;

import java.io.IOException;

import okhttp3.Response;

/**
 * Delivers the answer body as text.
 */
public abstract class StringCallback extends ResponseCallback<String> {

    @Override
    public String parseResponse(Response response, int id) throws IOException {
        // string() reads the whole body into memory and closes it, so the body cannot be read
        // again afterwards.
        return response.body() == null ? "" : response.body().string();
    }
}
