/*
 * Each public request builds a JSON body with fixed keys, and post sends it asynchronously through
 * one shared OkHttpClient. The result comes back through the listener or the error listener.
 * baseUrl is shared mutable state read once per request, so changing it affects only requests
 * started afterward. Null field values are sent as empty strings, so every key is always present.
 */
package abc.api;

import abc.exception.ServerError;
import abc.network.RequestError;
import app.auth.AccessResponse;
import app.auth.QrcodeResponse;
import app.auth.RefreshResponse;
import app.auth.TextResponse;

import com.torderix.sdk.core.util.JsonUtil;
import com.torderix.sdk.core.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests of the ride-code SDK to its platform. Each request posts a JSON body to the platform
 * address plus the operation path and maps the JSON answer onto the response model; a non-2xx
 * answer becomes a ServerError, a failed transfer a RequestError. There is no built-in platform
 * address: until setBaseUrl is called every request fails with a RequestError.
 */
public final class NetworkClient {

    /**
     * Receives the parsed model of a 2xx answer, on an OkHttp background thread.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * Receives every failure: a missing platform address, a transport failure, a body read
     * failure, or a non-2xx status as a ServerError, which is a RequestError subtype.
     */
    public interface ErrorListener {
        void onError(RequestError error);
    }

    /**
     * Paths are appended to baseUrl exactly as written, so a trailing slash on baseUrl would put a
     * double slash into the url.
     */
    static final String PATH_SESSION_AUTH = "/ridecode/session/auth";
    static final String PATH_QRCODE_AUTH = "/ridecode/qrcode/auth";
    static final String PATH_RULE_SYNC = "/ridecode/qrcode/rule/sync";
    static final String PATH_RIDE_QRCODE = "/ridecode/qrcode/get";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Both fields are volatile, so a value written on one thread is seen by requests started on
     * others; client is never reassigned in this class.
     */
    private static volatile OkHttpClient client = new OkHttpClient();
    private static volatile String baseUrl;

    private NetworkClient() {
    }

    /**
     * Points the SDK at its platform, e.g. a server on this machine.
     */
    public static void setBaseUrl(String url) {
        // There is no check here. A null or empty value makes every later request fail at once
        // through the error listener, and an address OkHttp cannot parse makes Request.Builder
        // throw on the caller's thread.
        baseUrl = url;
    }

    public static void requestSessionAuth(String userId, String cardId,
                                          Listener<AccessResponse> listener, ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "user_id", userId);
        put(body, "card_id", cardId);
        post(PATH_SESSION_AUTH, body, AccessResponse.class, listener, errorListener);
    }

    public static void requestQrCodeAuth(String userId, String cityId, String serviceScope,
                                         Listener<RefreshResponse> listener, ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "user_id", userId);
        put(body, "city_id", cityId);
        put(body, "service_scope", serviceScope);
        post(PATH_QRCODE_AUTH, body, RefreshResponse.class, listener, errorListener);
    }

    public static void requestQrCodeRuleSync(String userId, String cityId,
                                             Listener<TextResponse> listener, ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "user_id", userId);
        put(body, "city_id", cityId);
        post(PATH_RULE_SYNC, body, TextResponse.class, listener, errorListener);
    }

    /**
     * All five values, the token included, go into the JSON body; no request headers are added.
     */
    public static void getRideQrCode(String userId, String cityId, String serviceScope, String deviceId,
                                     String token, Listener<QrcodeResponse> listener, ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        put(body, "user_id", userId);
        put(body, "city_id", cityId);
        put(body, "service_scope", serviceScope);
        put(body, "device_id", deviceId);
        put(body, "token", token);
        post(PATH_RIDE_QRCODE, body, QrcodeResponse.class, listener, errorListener);
    }

    /**
     * Null becomes an empty string, so the server always sees the key even when the caller had no
     * value.
     */
    private static void put(JSONObject body, String key, String value) {
        try {
            body.put(key, value == null ? "" : value);
        } catch (JSONException ignored) {
            // keys are fixed texts
        }
    }

    private static <T> void post(String path, JSONObject body, final Class<T> type,
                                 final Listener<T> listener, final ErrorListener errorListener) {
        // The address is read once into a local, so a concurrent setBaseUrl cannot change it
        // between the check and the url build.
        String base = baseUrl;
        if (base == null || base.isEmpty()) {
            // This failure is delivered synchronously on the calling thread; every other outcome
            // arrives later on an OkHttp dispatcher thread.
            errorListener.onError(new RequestError("no platform address set"));
            return;
        }
        Request request = new Request.Builder()
                .url(base + path)
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        LogUtils.debug("-->request " + path);
        // Asynchronous: post returns before the answer arrives, and the callbacks run on OkHttp's
        // threads.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                errorListener.onError(new RequestError(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read in full even for an error status, so the ServerError
                    // carries the server's text; for example, status 500 gives a ServerError with
                    // code "500" and that text.
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        errorListener.onError(new ServerError(String.valueOf(response.code()), text));
                        return;
                    }
                    // Only IOException is handled here; whatever JsonUtil.fromJson yields for the
                    // text goes to the listener as is.
                    listener.onResponse(JsonUtil.fromJson(text, type));
                } catch (IOException e) {
                    errorListener.onError(new RequestError(e.getMessage(), e));
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return for a non-2xx status.
                    response.close();
                }
            }
        });
    }
}
