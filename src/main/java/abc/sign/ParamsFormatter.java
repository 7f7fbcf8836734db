/*
 * Turns a string map into JSON text through JsonUtils, giving "{}" for a null map.
 */
package abc.sign;

import com.torderix.go.go.util.JsonUtils;

import java.util.Map;

public abstract class ParamsFormatter {

    public static String toJsonOrEmpty(Map<String, String> params) {
        if (params == null) {
            return "{}";
        }
        return JsonUtils.toJson(params);
    }
}
