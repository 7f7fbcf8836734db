package app.access;

import abc.binding.JsonField;

/**
 * Holds the QR code details found under "result", and the base class supplies the status fields.
 */
public class QrCodeResponse extends ApiResponse2 {
    @JsonField(value = "result")
    QrCodeInfo result;

    public QrCodeInfo getResult() {
        return result;
    }
}
