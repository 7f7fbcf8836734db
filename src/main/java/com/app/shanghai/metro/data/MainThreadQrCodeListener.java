/*
 * Wraps another listener and sends every callback through one main-looper Handler, passing the
 * arguments along unchanged. Callbacks posted from one SDK thread reach the wrapped listener in
 * the order they were posted.
 */
package com.app.shanghai.metro.data;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.obneto.iafc.intercon.QRCode;

import java.util.Date;

/**
 * Hands each call of the interconnection SDK's code listener to the main thread, where the screens
 * that listen touch their views; the SDK itself runs on a worker thread.
 */
final class MainThreadQrCodeListener implements QRCode.GetQrCodeListener {

    /**
     * One Handler is shared by all four callbacks, which keeps them queued in a single order on
     * the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Must not be null, because every posted runnable calls it without a check.
     */
    private final QRCode.GetQrCodeListener listener;

    MainThreadQrCodeListener(QRCode.GetQrCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String code, String message) {
        // The call runs later, not inline, so the SDK thread carries on before the wrapped
        // listener sees the error.
        main.post(() -> listener.onError(code, message));
    }

    @Override
    public void onBimap(Bitmap bitmap, String ruleDesc) {
        // The same Bitmap object is handed over, so it has to stay usable until the main thread
        // runs this.
        main.post(() -> listener.onBimap(bitmap, ruleDesc));
    }

    @Override
    public void OpenDoorSuccess(String orderNo, String routeID, int comFlag, String ruleDesc, String icType,
                                int userType, boolean bSpendTimeInner, Date prepayTime) {
        main.post(() -> listener.OpenDoorSuccess(orderNo, routeID, comFlag, ruleDesc, icType, userType,
                bSpendTimeInner, prepayTime));
    }

    @Override
    public void onStateChange(int code) {
        main.post(() -> listener.onStateChange(code));
    }
}
