// Stand-in for com.shmetro.library.service.BlueToothService (the Shanghai metro Bluetooth ride
// library, not served): the bound service that advertises the ride code to the gates and reports
// device, Bluetooth, advertise, QR and gate events through the listener interfaces below. Here it
// only keeps what it is given (the listener that binds it and the QR info) and answers deviceCheck
// from the Bluetooth adapter; it advertises nothing.
package com.shmetro.library.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import core.metro.QrCodeInfo;

import java.util.Date;

public class BlueToothService extends Service {

    /**
     * Whether a client is bound to the service.
     */
    public static boolean isBind;

    public interface OnServiceCheckDeviceListener {
        void OnCheckDevice(int state);
    }

    public interface OnServiceBlueToothStateChangeListener {
        void OnBlueToothStateChange(int state);
    }

    public interface OnServiceBlueToothAdvertiseStateChangeListener {
        void OnBlueToothAdvertiseStateChange(int state);
    }

    public interface OnServiceBlueToothTaskListener {
        void OnBlueToothTaskFail(int errorCode);

        void OpenDoorSuccess(String stationName, String cardType, int lineCode, String cardNumber, String gateNumber,
                             int inOrOut, boolean isBornToStand, Date time);
    }

    public interface OnSHMetroGetQrCodeListener {
        void getQrCode(int type);
    }

    public interface OnServiceBlueToothShowQrCodeListener {
        void showQrCode(byte[] b, int type);
    }

    public interface OnServiceBlueToothLoadingShowChangeListener {
        void onGetQrCodeLoaingShow();

        void onGetQrCodeLoaingDismiss();
    }

    public interface OnServiceBlueToothQrCodeVisibleChangeListener {
        void OnBlueToothQrCodeShowDefault();

        void OnBlueToothQrCodeInVisible();

        void OnBlueToothQrCodeVisible();
    }

    public interface OnServiceBlueToothGetQrCodeErrorListener {
        void OnBlueToothQrGetCodeError(String className);
    }

    public interface OnServiceBlueToothValidateErrorListener {
        void phoneTimeValidateError();

        void createQrCodeError();
    }

    public class MyBinder extends Binder {
        private OnServiceCheckDeviceListener checkDeviceListener;
        private QrCodeInfo qrCodeInfo;

        public void setCheckDeviceListener(OnServiceCheckDeviceListener listener) {
            this.checkDeviceListener = listener;
        }

        /**
         * Reports 0 when Bluetooth is on, 2 when there is no adapter and 3 when it is off.
         */
        public void deviceCheck() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            int state = adapter == null ? 2 : adapter.isEnabled() ? 0 : 3;
            if (checkDeviceListener != null) {
                checkDeviceListener.OnCheckDevice(state);
            }
        }

        public void setMetroQrCodeInfo(QrCodeInfo info) {
            this.qrCodeInfo = info;
        }

        public QrCodeInfo getMetroQrCodeInfo() {
            return qrCodeInfo;
        }
    }

    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        isBind = true;
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        isBind = false;
        return super.onUnbind(intent);
    }
}
