/*
 * Sends the ride-code request of a TravelRequest as a JSON POST and turns the reply into a
 * QrCodeResponse. requestQrCode builds the body from four request fields and hands it to post.
 * post builds the OkHttp request, adds signed headers when the request carries a gateway request,
 * and enqueues it on one shared client. The reply callback reads the body, separates failure from
 * success and re-posts the outcome to the main looper. A malformed url is the one outcome reported
 * at once on the calling thread.
 */
package abc.network;

import abc.exception.ServerError;
import abc.functions.ValueCallback;
import abc.sign.SignatureBuilder;
import app.access.QrCodeResponse;
import app.access.TravelRequest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torderix.go.go.util.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Online code request of the gateway SDK: a signed POST to the travel path "qrcode/get" under the
 * request's own base url. The answer maps onto QrCodeResponse; a non-2xx answer is a ServerError,
 * a failed transfer a RequestError; either is delivered on the main thread.
 */
public final class QrCodeApi {

    static final String PATH_QRCODE = "qrcode/get";

    /**
     * One JSON media type with a utf-8 charset, used for every body this class sends.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client for all calls, so they share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The answers reach the callers on the main thread, where the ride-code screens take them. */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private QrCodeApi() {
    }

    public static void requestQrCode(TravelRequest request, ValueCallback<QrCodeResponse> onResponse,
                                     ValueCallback<RequestError> onError) {
        Map<String, String> body = new HashMap<>();
        body.put("user_id", request.getUserId());
        body.put("card_id", request.getCardId());
        body.put("city_id", request.getCityId());
        body.put("service_scope", request.getServiceScope());
        post(request, request.buildTravelPath(PATH_QRCODE), JsonUtils.toJson(body), QrCodeResponse.class,
                onResponse, onError);
    }

    /**
     * Posts the body with the gateway signature headers of the request and maps the answer.
     */
    public static <T> void post(TravelRequest request, String url, String body, final Class<T> type,
                                final ValueCallback<T> onResponse, final ValueCallback<RequestError> onError) {
        Request.Builder builder;
        try {
            // Request.Builder.url throws IllegalArgumentException for a url it cannot parse, such
            // as one with no http or https scheme. That case goes straight to onError on the
            // caller's thread, and nothing is sent.
            builder = new Request.Builder().url(url).post(RequestBody.create(body, JSON));
        } catch (IllegalArgumentException e) {
            onError.accept(new RequestError("bad url: " + url, e));
            return;
        }
        // Without a gateway request no signature headers are added, and the body goes out
        // unsigned.
        if (request.getGatewayRequest() != null) {
            for (Map.Entry<String, String> header : SignatureBuilder.getInstance()
                    .buildSignedHeaders(body, null, request).entrySet()) {
                // Entries with a null value are skipped, because OkHttp's header() does not accept
                // null values.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        // enqueue runs the call on OkHttp's dispatcher threads, and both callbacks below run
        // there; this is why every outcome is re-posted through MAIN.
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> onError.accept(new RequestError(e.getMessage(), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so that a server error can carry
                    // its text. A missing body reads as an empty string.
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes a ServerError with the status code as text, for
                        // example "500", together with the body text.
                        MAIN.post(() -> onError.accept(new ServerError(String.valueOf(response.code()), text)));
                        return;
                    }
                    // Gson fills the fields of type by JSON key. An empty body gives null, which
                    // reaches onResponse as a null answer.
                    T answer = new Gson().fromJson(text, type);
                    MAIN.post(() -> onResponse.accept(answer));
                } catch (IOException | JsonSyntaxException e) {
                    // A failed body read or malformed JSON becomes a RequestError with the
                    // original exception as its cause.
                    MAIN.post(() -> onError.accept(new RequestError(e.getMessage(), e)));
                } finally {
                    // Closing in finally releases the connection on every branch, including the
                    // early return after a server error.
                    response.close();
                }
            }
        });
    }
}
