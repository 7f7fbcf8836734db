/*
 * Parses a JSON string with user_id, timestamp, nonce and random into four string fields, which
 * the SerializedName annotations also let Gson fill directly.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

import com.torderix.sdk.common.util.EmptyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthParams {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("random")
    private String random;

    /**
     * All four keys are read before any setter runs, so if the text is not valid JSON or any key
     * is missing, JSONException is thrown, its trace is printed and every field stays null; input
     * that EmptyUtil.isNotEmpty rejects likewise leaves all four null.
     */
    public AuthParams(String authData) {
        super();
        if (EmptyUtil.isNotEmpty(authData)) {
            try {
                JSONObject jsonObject = new JSONObject(authData);
                String userId = jsonObject.getString("user_id");
                String timeStamp = jsonObject.getString("timestamp");
                String nonce = jsonObject.getString("nonce");
                String random = jsonObject.getString("random");
                this.setUserId(userId);
                this.setTimestamp(timeStamp);
                this.setNonce(nonce);
                this.setRandom(random);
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
