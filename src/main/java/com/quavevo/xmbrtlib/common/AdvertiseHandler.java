/*
 * Receives the platform's results for starting BLE advertising and turns them into this library's
 * codes for the owning BluetoothPeripheral's listeners. A success reports ADVERTISE_SUCCESS and
 * makes the QR code visible. A failure reports the mapped code and schedules an
 * AdvertiseRetryRunnable on the main looper 500 ms later.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Handler;
import android.os.Looper;

import com.quavevo.xmbrtlib.b.Logger;

/** AdvertiseCallback实现类 */
class AdvertiseHandler extends AdvertiseCallback {
       /**
        * The BluetoothPeripheral whose advertiseStateListener and qrCodeListener receive the
        * results; both must have been set through its Builder, because they are called without
        * null checks.
        */
       final BluetoothPeripheral owner;

    AdvertiseHandler(BluetoothPeripheral owner) {
                    this.owner = owner;
             }

       /**
        * Maps the five known platform failure codes one-to-one onto Constants values 3, 5, 1, 4
        * and 2; any other code is only logged, with no listener call.
        */
       @Override
       public void onStartFailure(final int errorCode) {
                    super.onStartFailure(errorCode);
                    int stateCode;
         Logger.info("BleOperational","AdvertiseCallback onStartFailure, errorCode:" + errorCode);
         switch (errorCode) {
                 case AdvertiseCallback.ADVERTISE_FAILED_ALREADY_STARTED:
                         stateCode = Constants.ADVERTISE_FAILED_ALREADY_STARTED;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(stateCode);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED:
                         stateCode = Constants.ADVERTISE_FAILED_FEATURE_UNSUPPORTED;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(stateCode);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_DATA_TOO_LARGE:
                     stateCode = Constants.ADVERTISE_FAILED_DATA_TOO_LARGE;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(stateCode);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR:
                     stateCode = Constants.ADVERTISE_FAILED_INTERNAL_ERROR;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(stateCode);
                         break;
                 case AdvertiseCallback.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS:
                     stateCode = Constants.ADVERTISE_FAILED_TOO_MANY_ADVERTISERS;
                         owner.advertiseStateListener.onBlueToothAdvertiseStateChange(stateCode);
                         break;
                 default:
                }
                // Runs after the switch for every failure, including unmapped codes, so each
                // failure leads to one delayed AdvertiseRetryRunnable built with this callback.
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                new AdvertiseRetryRunnable(this),
                                500L);
             }

       /**
        * Reports ADVERTISE_SUCCESS before onQrCodeVisible, so the listeners see the advertising
        * state change first.
        */
       @Override
       public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    super.onStartSuccess(settingsInEffect);
                    Logger.info("BleOperational","AdvertiseCallback onStartSuccess");
                    owner.advertiseStateListener.onBlueToothAdvertiseStateChange(Constants.ADVERTISE_SUCCESS);
                    owner.qrCodeListener.onQrCodeVisible();
             }
}
