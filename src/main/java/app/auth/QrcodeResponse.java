package app.auth;

import abc.json.JsonName;

public class QrcodeResponse extends BaseResponse2 {
    /**
     * The QR code payload sits under the "result" key.
     */
    @JsonName("result")
    QrcodeInfo result;

    public QrcodeInfo getResult() {
        return this.result;
    }
}
