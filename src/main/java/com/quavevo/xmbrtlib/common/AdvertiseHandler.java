package com.quavevo.xmbrtlib.common;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Handler;
import android.os.Looper;

import com.quavevo.xmbrtlib.b.Logger;

/** AdvertiseCallback实现类 */
class AdvertiseHandler extends AdvertiseCallback {
       final BluetoothPeripheral owner;

    AdvertiseHandler(BluetoothPeripheral owner) {
                    this.owner = owner;
             }

       @Override
       public void onStartFailure(final int errorCode) {
                    super.onStartFailure(errorCode);
                    int errorCode2;
         Logger.info("BleOperational","AdvertiseCallback onStartFailure, errorCode:" + errorCode);
         // Only known platform codes are forwarded; unknown codes are logged and retried without
         // notifying.
         switch (errorCode) {
                 case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                         errorCode2 = Constants.ADVERTISE_FAILED_ALREADY_STARTED;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(errorCode2);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                         errorCode2 = Constants.ADVERTISE_FAILED_FEATURE_UNSUPPORTED;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(errorCode2);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                     errorCode2 = Constants.ADVERTISE_FAILED_DATA_TOO_LARGE;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(errorCode2);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                     errorCode2 = Constants.ADVERTISE_FAILED_INTERNAL_ERROR;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(errorCode2);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                     errorCode2 = Constants.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(errorCode2);
                         break;
                 default:
                }
                // Every failure, including already-started, schedules a retry 500 ms later on the
                // main thread.
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new AdvertiseRetryRunnable(this),
                                500L);
             }

       @Override
       public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    super.onStartSuccess(settingsInEffect);
                    Logger.info("BleOperational","AdvertiseCallback onStartSuccess");
                    // A successful start both reports success and tells the UI the QR code can be
                    // shown.
                    owner.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_SUCCESS);
                    owner.qrCodeListener.onQrCodeVisible();
             }
}
