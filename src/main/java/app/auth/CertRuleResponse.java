/*
 * Gson envelope whose result key holds an ObjectListResponse, itself another BaseResponse2 with
 * error fields.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class CertRuleResponse extends BaseResponse2 {

    @SerializedName("result")
    ObjectListResponse result;

    public ObjectListResponse getResult() {
        return this.result;
    }
}
