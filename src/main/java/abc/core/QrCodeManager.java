/*
 * Singleton facade that holds the application context and forwards code requests, cache clearing,
 * signer registration and the debug flag to other SDK components.
 */
package abc.core;

import abc.callback.ResultCallback;
import abc.callback.SignRequestCallback;
import abc.qrcode.QrCodeController;
import app.access.TravelRequest;
import app.status.NativeStorage;

import android.content.Context;

/**
 * Entry of the ride-code SDK: init once with a context, then request codes; codes go through the
 * QR-code controller, which checks isInitialized first.
 */
public final class QrCodeManager {

    private static final QrCodeManager INSTANCE = new QrCodeManager();

    /**
     * volatile, so a context set on one thread is seen by isInitialized on another.
     */
    private volatile Context context;

    private QrCodeManager() {
    }

    public static QrCodeManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the Activity or Service passed in; passing
        // null returns the SDK to uninitialized.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isInitialized() {
        return context != null;
    }

    public void requestQrCode(TravelRequest request, ResultCallback callback) {
        // No init check happens here, so a request made before init still reaches the controller.
        QrCodeController.getInstance().requestQrCode(request, callback);
    }

    /**
     * Drops everything the SDK stored (credentials, rules, page values).
     */
    public void clearCache() {
        NativeStorage.clear();
    }

    /**
     * Registers the app's signer of session auths.
     */
    public void registerCallback(SignRequestCallback callback) {
        // Stored as the SdkConfig session; registering null removes the signer.
        SdkConfig.getInstance().setSession(callback);
    }

    public void setDebug(boolean debug) {
        SdkConfig.getInstance().setDebug(debug);
    }
}
