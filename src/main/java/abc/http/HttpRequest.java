/*
 * Collects a URL, headers and parameters, then sends them through the shared OkHttp client. The
 * call either blocks (execute, executeGet) or runs in the background with a callback (send,
 * enqueueWithRetry). Every path first rewrites the URL through target, then turns the OkHttp
 * answer into an HttpResponse with toResponse. Blocking calls return that response; background
 * calls hand it to a RequestCallback.
 */
package abc.http;

import abc.qrcode2.QrCodeManager;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the record service, made with QrCodeManager's OkHttp client. execute() and
 * enqueue/send POST the parameters as a JSON object; executeGet() sends them as query parameters.
 * <p>
 * The answer: a non-2xx HTTP status gives that status as code and the body text as message. A 2xx
 * answer that is a JSON envelope {"Code", "Data", "Message"} gives the envelope's code, data and
 * message; any other 2xx answer gives code 200 with the parsed JSON (or the text) as body. A
 * transfer that fails gives code -1. Callbacks report code 200 as success and anything else as
 * failure.
 * <p>
 * setServer points every request at another server (scheme, host and port are replaced), for a
 * record service on this machine.
 */
public class HttpRequest {

    public interface RequestCallback {
        void onSuccess(Object data);

        void onFailure(int code, String message);
    }

    /**
     * Immutable result of one call; body is null on an HTTP error or a failed transfer.
     */
    public static class HttpResponse {
        private final int code;
        private final Object body;
        private final String message;

        HttpResponse(int code, Object body, String message) {
            this.code = code;
            this.body = body;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public Object getBody() {
            return body;
        }

        public String getMessage() {
            return message;
        }
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Extra attempts after a failed transfer, so there are at most three tries; an HTTP error
     * answer is never retried.
     */
    private static final int RETRIES = 2;
    /** Record service on this machine by default (setting "record.server"); setServer replaces it. */
    private static volatile String server = System.getProperty("record.server", "http://127.0.0.1:18325");

    /**
     * Insertion-ordered, so parameters go out in the order they were first added; adding a name
     * again replaces its value but keeps its place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String url;
    private RequestCallback callback;

    public HttpRequest(QrCodeManager owner, Context context) {
    }

    public static void setServer(String baseUrl) {
        server = baseUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, Object value) {
        params.put(name, value);
    }

    /**
     * Sets the callback of a later send().
     */
    public void enqueue(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Sends the POST in the background and reports to the callback set by enqueue.
     */
    public void send() {
        final RequestCallback target = callback;
        // Zero retries, so one failed transfer goes straight to onFailure with code -1.
        call(post(), target, 0);
    }

    /**
     * Sends the POST in the background; a failed transfer is tried again up to two more times.
     */
    public void enqueueWithRetry(RequestCallback callback) {
        call(post(), callback, RETRIES);
    }

    public HttpResponse execute() {
        return run(post());
    }

    public HttpResponse executeGet() {
        // An unparsable URL gives code -1 without touching the network.
        HttpUrl parsed = HttpUrl.parse(target(url));
        if (parsed == null) {
            return new HttpResponse(-1, null, "bad url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Values pass through String.valueOf, so a null value is sent as the text "null".
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return run(withHeaders(new Request.Builder().url(builder.build()).get()));
    }

    private Request post() {
        // JSONObject.put with a null value removes the key, so null parameters are left out of the
        // body.
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                body.put(param.getKey(), param.getValue());
            }
        } catch (JSONException ignored) {
            // keys are never null
        }
        HttpUrl parsed = HttpUrl.parse(target(url));
        if (parsed == null) {
            return null;
        }
        return withHeaders(new Request.Builder().url(parsed).post(RequestBody.create(body.toString(), JSON)));
    }

    private Request withHeaders(Request.Builder builder) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // An entry with a null name or value is skipped rather than handed to OkHttp.
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    private static String target(String url) {
        String base = server;
        if (base == null || url == null) {
            return url;
        }
        HttpUrl original = HttpUrl.parse(url);
        HttpUrl replacement = HttpUrl.parse(base);
        if (original == null || replacement == null) {
            return url;
        }
        // The path, query and fragment of the request URL are kept; when the server string names
        // no port, the default port of its scheme is used.
        return original.newBuilder().scheme(replacement.scheme()).host(replacement.host())
                .port(replacement.port()).build().toString();
    }

    private HttpResponse run(Request request) {
        if (request == null) {
            return new HttpResponse(-1, null, "bad url: " + url);
        }
        try (Response response = QrCodeManager.httpClient.newCall(request).execute()) {
            return toResponse(response);
        } catch (IOException e) {
            return new HttpResponse(-1, null, e.getMessage());
        }
    }

    private void call(final Request request, final RequestCallback target, final int retriesLeft) {
        if (request == null) {
            if (target != null) {
                target.onFailure(-1, "bad url: " + url);
            }
            return;
        }
        QrCodeManager.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Each retry sends the same Request through a fresh call and counts retriesLeft
                // down from 2 to 1 to 0; the third failure is reported.
                if (retriesLeft > 0) {
                    call(request, target, retriesLeft - 1);
                } else if (target != null) {
                    target.onFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                HttpResponse result;
                try {
                    result = toResponse(response);
                } catch (IOException e) {
                    result = new HttpResponse(-1, null, e.getMessage());
                } finally {
                    response.close();
                }
                // Without a target, the response is still read and closed; only the outcome is
                // dropped.
                if (target == null) {
                    return;
                }
                // Success means exactly code 200, so an envelope whose Code is 0 or 201 is
                // reported as a failure.
                if (result.getCode() == 200) {
                    target.onSuccess(result.getBody());
                } else {
                    target.onFailure(result.getCode(), result.getMessage());
                }
            }
        });
    }

    private static HttpResponse toResponse(Response response) throws IOException {
        // The body is read fully before the status is checked, so an error answer keeps its text
        // as the message.
        String text = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            return new HttpResponse(response.code(), null, text);
        }
        Object parsed;
        try {
            // nextValue accepts any JSON value, so a bare number or quoted string also parses; an
            // empty 2xx body throws here and comes back as code 200 with "" as its body.
            parsed = new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            return new HttpResponse(200, text, "");
        }
        if (parsed instanceof JSONObject && ((JSONObject) parsed).has("Code")) {
            JSONObject envelope = (JSONObject) parsed;
            // A Code that is not numeric gives -1; a numeric string such as "200" is coerced and
            // counts as success.
            return new HttpResponse(envelope.optInt("Code", -1), envelope.opt("Data"),
                    envelope.optString("Message", ""));
        }
        // A JSON object without a Code key, or an array, is passed through whole as the body.
        return new HttpResponse(200, parsed, "");
    }
}
