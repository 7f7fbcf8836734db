/*
 * Gson envelope whose result key holds an AccessInfo, alongside the error fields of BaseResponse2.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class AccessResponse extends BaseResponse2 {
    @SerializedName("result")
    AccessInfo result;

    public AccessInfo getResult() {
        return this.result;
    }
}
