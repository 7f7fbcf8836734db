/*
 * Gson target for a response whose "result" object decodes into a QrCodeInfo, with inherited
 * status fields.
 */
package app.access;

import com.google.gson.annotations.SerializedName;

public class QrCodeResponse extends ApiResponse2 {
    @SerializedName(value = "result")
    QrCodeInfo result;

    public QrCodeInfo getResult() {
        return result;
    }
}
