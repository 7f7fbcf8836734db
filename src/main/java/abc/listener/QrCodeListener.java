/*
 * Implementers receive the callbacks of both flows; the two onError overloads are told apart by
 * argument count, either two strings or one ErrorEvent.
 */
package abc.listener;

import abc.model.ErrorEvent;
import abc.model.QrCodeItem;
import abc.model.TransitRecord;
import app.auth.QrcodeInfo;

/**
 * Receives ride codes and their errors. The ride-code SDK reports onSuccess / onError(code, msg);
 * the gate-record polling reports onQrCode, onRecord and onError(event).
 */
public interface QrCodeListener {
    void onSuccess(QrcodeInfo info);

    void onError(String errorCode, String errorMsg);

    void onQrCode(QrCodeItem item);

    void onRecord(TransitRecord record);

    void onError(ErrorEvent event);
}
