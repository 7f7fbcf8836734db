/*
 * Sends blocking POST requests through OkHttp and turns every outcome into a string. post is the
 * single path for all requests: it derives a client with the requested timeouts from a shared one,
 * rewrites the target through resolve, and returns the body text or a failure text. The base
 * address is held in a volatile static, so setServer applies to every request started after it, on
 * any thread.
 */
package com.galvovex.metro.hs.http;

import com.galvovex.metro.hs.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步HTTP请求（不可在主线程调用），返回应答文本；失败时返回以"请求失败"开头的说明文本，
 * 调用方解析不出应答即按失败处理。
 * <p>
 * 服务地址是设置：系统属性founder.metro.server给出"http://host:port"，未给出时为本机地址；
 * {@link #setServer(String)}可改写它（null恢复设置）。所有请求的协议、主机和端口都换成它，路径不变。
 */
public class HttpManager {

    public static final int DEFAULT_TIMEOUT_MILLIS = 15000;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Read once when the class loads, so changing the system property later has no effect.
     */
    private static final String SETTING = System.getProperty("founder.metro.server", "http://localhost:18624");

    private static volatile String server = SETTING;

    public static void setServer(String baseUrl) {
        server = baseUrl == null || baseUrl.length() == 0 ? SETTING : baseUrl;
    }

    static String resolve(String url) {
        if (server == null || server.length() == 0) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(server);
        if (target == null || base == null) {
            return url;
        }
        // Only the scheme, host and port come from the server address; the path, query and
        // fragment of the original URL are kept. If the server address has no explicit port,
        // HttpUrl uses the default for its scheme, 80 for http.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public static String doPostJson(String url, String json) {
        return doPostJson(url, json, DEFAULT_TIMEOUT_MILLIS);
    }

    public static String doPostJson(String url, String json, int timeoutMillis) {
        return post(url, RequestBody.create(JSON, json == null ? "" : json), timeoutMillis);
    }

    public static String doPost(String url, String params) {
        return post(url, RequestBody.create(FORM, params == null ? "" : params), DEFAULT_TIMEOUT_MILLIS);
    }

    private static String post(String url, RequestBody body, int timeoutMillis) {
        // newBuilder shares the connection pool and dispatcher of CLIENT and changes only the two
        // timeouts, both 15000 ms unless a caller passes another value.
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder().url(resolve(url)).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // For a failed status the body is not read; the try-with-resources closes the
                // response either way.
                return "请求失败：HTTP " + response.code();
            }
            return response.body() == null ? "" : response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e("请求失败：" + url + " " + e);
            return "请求失败：" + e.getMessage();
        }
    }
}
