/*
 * Builds empty JSON objects and wraps them as OkHttp bodies typed as UTF-8 JSON, using the
 * object's toString as the body text.
 */
package abc.md;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 青岛地铁SDK请求体工具
 */
public class JsonUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static JSONObject createJsonObject() {
        return new JSONObject();
    }

    public static RequestBody toRequestBody(JSONObject jsonObject) {
        return RequestBody.create(JSON, jsonObject.toString());
    }
}
