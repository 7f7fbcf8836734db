/*
 * Gson envelope whose result key holds a RefreshInfo, alongside the error fields of BaseResponse2.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class RefreshResponse extends BaseResponse2 {
    @SerializedName("result")
    RefreshInfo result;

    public RefreshInfo getResult() {
        return this.result;
    }
}
