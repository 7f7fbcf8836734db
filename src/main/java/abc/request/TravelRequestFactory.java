/*
 * Singleton that turns the host's string map into a TravelRequest and checks it. buildRequest
 * converts the map to JSON and back so that Gson fills the fields by key, then moves the base url
 * onto the configured server. validate names the first missing required key. validateAsync runs
 * validate on the calling thread and reports the result on the main thread.
 */
package abc.request;

import app.access.TravelRequest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 由宿主传入的参数（键名即TravelRequest的JSON键：appId、apiKey、pubilckey、url、userId、cardId、
 * serviceScope、pageType、cityId、lng、lat）生成乘车请求，并检查必填项。
 */
public final class TravelRequestFactory {

    /**
     * 必填参数，按检查顺序
     */
    static final String[] REQUIRED = {"appId", "apiKey", "pubilckey", "url", "userId", "cardId", "serviceScope"};

    private static final TravelRequestFactory INSTANCE = new TravelRequestFactory();

    private final Gson gson = new Gson();

    public interface ValidationCallback {
        void onValid();

        void onInvalid(String message);
    }

    private TravelRequestFactory() {
    }

    public static TravelRequestFactory getInstance() {
        return INSTANCE;
    }

    /**
     * 平台地址是设置：系统属性unicom.baseUrl，未设置时为本机的替代服务；参数url的协议、主机和端口换成它，
     * 路径不变
     */
    public TravelRequest buildRequest(Map<String, String> params) {
        // A null map becomes the JSON "null" and so a null request, which is returned as it is.
        TravelRequest request = gson.fromJson(gson.toJson(params), TravelRequest.class);
        if (request != null && request.getBaseUrl() != null) {
            // Only the scheme, host and port change. For example, a url with the path /api/v1
            // keeps /api/v1 under the server's scheme, host and port.
            request.setBaseUrl(onServer(request.getBaseUrl(), System.getProperty("unicom.baseUrl", LOCAL_SERVER)));
        }
        return request;
    }

    private static final String LOCAL_SERVER = "http://localhost:18627/";

    static String onServer(String url, String server) {
        HttpUrl target = HttpUrl.parse(server);
        // When the server cannot be parsed, or the url has no "://", the server is returned
        // unchanged and the url's path is dropped.
        int scheme = url == null ? -1 : url.indexOf("://");
        if (target == null || scheme < 0) {
            return server;
        }
        // Searching from scheme+3 skips the "//". A url with no path after its host adds nothing,
        // and HttpUrl always reports a port, for example 80 for http, so the port is always
        // written.
        int path = url.indexOf('/', scheme + 3);
        return target.scheme() + "://" + target.host() + ":" + target.port() + (path < 0 ? "" : url.substring(path));
    }

    /**
     * 第一个缺少的必填参数的说明，都有时为空串
     */
    public String validate(Map<String, String> params) {
        if (params == null) {
            return "参数为空";
        }
        // The order of REQUIRED decides which key is named when several are missing. A blank value
        // counts as missing, giving for example "cardId为空".
        for (String key : REQUIRED) {
            String value = params.get(key);
            if (value == null || value.trim().isEmpty()) {
                return key + "为空";
            }
        }
        return "";
    }

    /**
     * 检查后在主线程回调
     */
    public void validateAsync(Map<String, String> params, final ValidationCallback callback) {
        // The error is computed before posting, so the callback reflects params as they were at
        // call time.
        final String error = validate(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error.isEmpty()) {
                    callback.onValid();
                } else {
                    callback.onInvalid(error);
                }
            }
        });
    }
}
