/*
 * Gson envelope whose result key holds a TextResult, next to the error fields of BaseResponse2.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class TextResponse extends BaseResponse2 {

    @SerializedName("result")
    TextResult result;

    public TextResult getResult() {
        return this.result;
    }
}
