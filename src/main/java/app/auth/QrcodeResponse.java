/*
 * Gson envelope whose result key holds a QrcodeInfo, next to the error fields of BaseResponse2.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class QrcodeResponse extends BaseResponse2 {
    @SerializedName("result")
    QrcodeInfo result;

    public QrcodeInfo getResult() {
        return this.result;
    }
}
