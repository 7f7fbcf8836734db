/*
 * Wraps a QrCodeManager and turns its events into MetroListener calls. startScan runs the auth
 * request on a new thread and, only when the result code is 200, reports init success and
 * registers a QrCodeListener. That listener forwards each new code as an AuthToken and each gate
 * record as a status change. stopScan unregisters the manager's receivers, and reset also clears
 * the token before starting over. Errors from auth or from the manager reach listener.onError as a
 * StatusInfo.
 */
package abc.qrcode;

import abc.listener.MetroListener;
import abc.listener.QrCodeListener;
import abc.model.AuthResult2;
import abc.model.AuthToken;
import abc.model.ChannelConfig;
import abc.model.ErrorEvent;
import abc.model.QrCodeItem;
import abc.model.StatusInfo;
import abc.model.TransitRecord;
import abc.qrcode2.QrCodeManager;
import app.auth.QrcodeInfo;

import android.content.Context;

/**
 * Ride-code scanner of a record-service channel (Wenzhou uses channel "15"): it signs the user in
 * to the record service, then keeps a ride code to show and watches the gate records, through
 * {@link QrCodeManager}. startScan signs in (in the background) and starts the polling, stopScan
 * stops it, reset drops the token (code 4206: token no longer valid) and signs in again.
 */
public class QrScanner {

    private final QrCodeManager manager;
    /**
     * Set this before startScan: the auth thread and the manager callbacks read it as they fire,
     * so a listener set later misses the earlier events.
     */
    private MetroListener listener;

    public QrScanner(ChannelConfig config, Context context) {
        manager = new QrCodeManager(config, context);
    }

    public void setOnQRCodeListener(MetroListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // requestAuth hands back its result directly, so it runs on this new thread rather
                // than on the caller's.
                AuthResult2 result = manager.requestAuth();
                // Any code other than 200 ends the start: the result's text goes to onError, and
                // no listener is registered with the manager.
                if (result.getCode() != 200) {
                    notifyError(result.getCode(), result.toString());
                    return;
                }
                if (listener != null) {
                    listener.onInitSuccess();
                }
                manager.setOnQRCodeListener(new QrCodeListener() {
                    @Override
                    public void onSuccess(QrcodeInfo info) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }

                    @Override
                    public void onQrCode(QrCodeItem item) {
                        if (listener != null) {
                            // The item's content and invalid time become the token that the screen
                            // shows.
                            listener.onResult(new AuthToken(item.getContent(), item.getTimeInvalid()));
                        }
                    }

                    @Override
                    public void onRecord(TransitRecord record) {
                        if (listener != null) {
                            listener.onStatusChanged(record);
                        }
                    }

                    @Override
                    public void onError(ErrorEvent event) {
                        notifyError(event.getCode(), event.getMessage());
                    }
                });
            }
        }).start();
    }

    public void stopScan() {
        manager.unregisterReceivers();
    }

    /**
     * Unregistering first stops the old polling before the fresh sign-in in startScan begins a new
     * one.
     */
    public void reset() {
        manager.unregisterReceivers();
        manager.clearToken();
        startScan();
    }

    private void notifyError(int code, String message) {
        if (listener != null) {
            listener.onError(new StatusInfo(code, message));
        }
    }
}
