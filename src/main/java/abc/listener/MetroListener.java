/*
 * Because events may arrive off the main thread, an implementation must move to the main thread
 * before touching views.
 */
package abc.listener;

import abc.model.AuthToken;
import abc.model.StatusInfo;
import abc.model.TransitRecord;

/**
 * Receives the events of a {@link abc.qrcode.QrScanner}: the scanner is signed in, a ride code
 * (token) to show, a gate passage (entry or exit) and errors with their code and message. Events
 * may arrive off the main thread.
 */
public interface MetroListener {
    void onInitSuccess();

    void onResult(AuthToken token);

    void onStatusChanged(TransitRecord record);

    void onError(StatusInfo statusInfo);
}
