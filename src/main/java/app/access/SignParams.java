/*
 * Parses a JSON string into four signing values, user id, timestamp, nonce and random, with
 * org.json, and also maps the same snake_case names for Gson. The constructor is the only parsing
 * path, and the setters allow later overrides.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

import com.torderix.go.go.util.ParamChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class SignParams {
    @SerializedName(value = "user_id")
    private String userId;

    @SerializedName(value = "timestamp")
    private String timestamp;

    @SerializedName(value = "nonce")
    private String nonce;

    @SerializedName(value = "random")
    private String random;
    /**
     * Skips parsing when ParamChecker.isNotEmpty rejects the input, leaving all four fields null.
     * All four getString calls run before any setter, so a missing key throws JSONException before
     * anything is stored. For example, {"user_id":"u","timestamp":"1","nonce":"n"} fails at
     * "random" and leaves every field null rather than three set. The catch only prints the stack
     * trace, so the caller gets an object with null fields and no exception.
     */
    public SignParams(String signParamOrig) {
        if(ParamChecker.isNotEmpty(signParamOrig)){
            try {
                JSONObject jsonObject0 = new JSONObject(signParamOrig);
                String user_id0 = jsonObject0.getString("user_id");
                String timestamp0 = jsonObject0.getString("timestamp");
                String nonce0 = jsonObject0.getString("nonce");
                String random0 = jsonObject0.getString("random");
                setUserId(user_id0);
                setTimestamp(timestamp0);
                setNonce(nonce0);
                setRandom(random0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
