/*
 * Finds a station's name by searching parsed JSON of any shape. Arrays are scanned in order. An
 * object matches when its first scalar code-like value equals the code and it has a scalar
 * name-like value. The first match found wins; a parse failure or no match gives an empty string.
 */
package abc.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/**
 * Station names from the line list of the record service. The list is JSON of lines and their
 * stations; a station is an object with a code field (a key containing "code" or "no") and a name
 * field (a key containing "name").
 */
public final class StationNames {

    /**
     * The last line list received, as JSON text.
     */
    public static String responseStation = "";

    private StationNames() {
    }

    /**
     * The name of the station with the code, or "" when the list has none or cannot be read.
     */
    public static String lookupName(String stationJson, String stationCode) {
        if (stationJson == null || stationJson.isEmpty() || stationCode == null) {
            return "";
        }
        try {
            // nextValue accepts an array or an object at the top level. A bare scalar reaches
            // find, matches nothing and yields "".
            String name = find(new JSONTokener(stationJson).nextValue(), stationCode);
            return name == null ? "" : name;
        } catch (JSONException e) {
            return "";
        }
    }

    private static String find(Object node, String code) throws JSONException {
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                String name = find(array.get(i), code);
                if (name != null) {
                    return name;
                }
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            String codeValue = null;
            String nameValue = null;
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys match regardless of case. A key containing both words, such as
                // stationNameCode, counts only as a name because the name test runs first.
                String lower = key.toLowerCase();
                Object value = object.get(key);
                // Nested values are skipped in this pass so an object's own fields are not mixed
                // with its children's; the children are searched in the second pass.
                if (value instanceof JSONObject || value instanceof JSONArray) {
                    continue;
                }
                if (lower.contains("name") && nameValue == null) {
                    nameValue = String.valueOf(value);
                } else if ((lower.contains("code") || lower.endsWith("no")) && codeValue == null) {
                    // Numbers compare by their text, so 1001 in the JSON matches "1001".
                    codeValue = String.valueOf(value);
                }
            }
            // Only the first code-like and the first name-like key count, in the order the key
            // iterator returns them.
            if (code.equals(codeValue) && nameValue != null) {
                return nameValue;
            }
            // Children are searched only after this object failed to match, so a parent's match
            // takes precedence over its children's.
            keys = object.keys();
            while (keys.hasNext()) {
                Object value = object.get(keys.next());
                if (value instanceof JSONObject || value instanceof JSONArray) {
                    String name = find(value, code);
                    if (name != null) {
                        return name;
                    }
                }
            }
        }
        // null rather than "" marks a miss, so the callers above keep searching.
        return null;
    }
}
