/*
 * Gson target for a response whose "result" object decodes into AccessCredentials, with status
 * fields inherited.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

public class AccessResponse extends ApiResponse2 {

     @SerializedName(value = "result")
    AccessCredentials result;

    public AccessCredentials getResult() {
        return result;
    }
}
