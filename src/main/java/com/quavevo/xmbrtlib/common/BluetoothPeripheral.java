/*
 * Makes the phone a Bluetooth LE peripheral: it opens a GATT server with one primary service and
 * advertises a manufacturer-data packet built from a configured MAC string. start() registers a
 * Bluetooth state receiver and opens the server, and GattServerHandler.onServiceAdded then calls
 * startAdvertisingLoop. That loop's timer task calls startAdvertising, which stops any current
 * advertising and posts an AdvertiseStartRunnable to the main looper. The package-private fields
 * such as gattServer, connected, connectedDevice, advertiser and the listeners are shared with
 * AdvertiseHandler, GattServerHandler and BluetoothStateReceiver, which read and change them from
 * callbacks. Outgoing bytes leave through sendData as notifications; incoming writes reach the IO
 * listener through GattServerHandler.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.os.Handler;

import com.quavevo.xmbrtlib.XMBRTLib;
import com.quavevo.xmbrtlib.b.Logger;
import com.quavevo.xmbrtlib.listener.OnBlueToothAdvertiseStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnBlueToothStateChangeListener;
import com.quavevo.xmbrtlib.listener.OnDeviceIOListener;
import com.quavevo.xmbrtlib.listener.OnDeviceSupportCheckListener;
import com.quavevo.xmbrtlib.listener.OnQrCodeVisibleChangeListener;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/** 蓝牙广播 */
public class BluetoothPeripheral {
             private static final String TAG = "BleOperational";
             /**
              * start() does its work only while this is false, and stop() clears it. A second
              * start without a stop therefore does nothing, even when the first attempt could not
              * open a GATT server.
              */
             private boolean receiverRegistered;
             private BroadcastReceiver stateReceiver;
             private BluetoothGattServerCallback gattServerCallback;
             /**
              * stopAdvertising passes this instance, and the platform stops only the advertising
              * started with the same callback object.
              */
             AdvertiseCallback advertiseCallback;
             private Timer timer;
             /**
              * Replaced together with timer by startAdvertisingLoop and cleared together with it
              * by cancelTimer.
              */
             private AdvertiseTimerTask timerTask;
             /**
              * When true, the timer task skips startAdvertising; GattServerHandler sets it to
              * false on disconnect.
              */
             boolean connected;
             /**
              * Null until start opens the server and again after closeGattServer; callers test it
              * before closing.
              */
             BluetoothGattServer gattServer;
             /**
              * Set by GattServerHandler on connect and used by sendData as the notification
              * target.
              */
             BluetoothDevice connectedDevice;
             private OnDeviceSupportCheckListener supportCheckListener;
             /**
              * The listeners come from the Builder and are called without null checks, so each one
              * reached by a code path must have been set.
              */
             OnBlueToothStateChangeListener bluetoothStateListener;
             OnBlueToothAdvertiseStateChangeListener advertiseStateListener;
             OnDeviceIOListener ioListener;
             OnQrCodeVisibleChangeListener qrCodeListener;
             /**
              * Fetched again on every startAdvertising call. It stays null until the first call,
              * so stopAdvertising does nothing before then.
              */
             BluetoothLeAdvertiser advertiser;
             /**
              * Built on first use in startAdvertising and reused after that, as is advertiseData.
              */
             AdvertiseSettings advertiseSettings;
             AdvertiseData advertiseData;
             /**
              * Created by setupGattService; until then sendData reports
              * IO_BLUETOOTH_GATT_CHARACTERISTIC_IS_NULL.
              */
             private BluetoothGattCharacteristic notifyCharacteristic;
             /**
              * Read by macBytes as twelve hex digits with no separators.
              */
             private String macAddress;

    public static Builder builder() {
                    return new Builder();
             }

    /**
     * Each helper gets this object as owner and only stores it, so the fields they read are
     * assigned below before start can register any of them.
     */
    private BluetoothPeripheral(Builder builder) {
         this.receiverRegistered = false;
         this.stateReceiver = new BluetoothStateReceiver(this);
         this.gattServerCallback = new GattServerHandler(this);
         this.advertiseCallback = new AdvertiseHandler(this);
         this.connected = false;
         this.supportCheckListener = builder.supportCheckListener;
         this.bluetoothStateListener = builder.bluetoothStateListener;
         this.advertiseStateListener = builder.advertiseStateListener;
         this.ioListener = builder.ioListener;
         this.qrCodeListener = builder.qrCodeListener;
         this.macAddress = builder.macAddress;
             }

    /**
     * build requires no setter to have been called and validates nothing.
     */
    public static class Builder {
                    private OnDeviceSupportCheckListener supportCheckListener;
                    private OnBlueToothStateChangeListener bluetoothStateListener;
                    private OnBlueToothAdvertiseStateChangeListener advertiseStateListener;
                    private OnDeviceIOListener ioListener;
                    private OnQrCodeVisibleChangeListener qrCodeListener;
                    private String macAddress;

        private Builder() {
                      }

        public Builder setAdvertiseStateListener(OnBlueToothAdvertiseStateChangeListener advertiseStateListener) {
                            this.advertiseStateListener = advertiseStateListener;
                            return this;
                     }

        public Builder setBluetoothStateListener(OnBlueToothStateChangeListener bluetoothStateListener) {
                            this.bluetoothStateListener = bluetoothStateListener;
                            return this;
                     }

        public Builder setIoListener(OnDeviceIOListener ioListener) {
                            this.ioListener = ioListener;
                            return this;
                     }

        public Builder setSupportCheckListener(OnDeviceSupportCheckListener supportCheckListener) {
                            this.supportCheckListener = supportCheckListener;
                            return this;
                     }

        public Builder setQrCodeListener(OnQrCodeVisibleChangeListener qrCodeListener) {
                            this.qrCodeListener = qrCodeListener;
                            return this;
                     }

        public Builder setMacAddress(String macAddress) {
                            this.macAddress = macAddress;
                            return this;
                     }

        public BluetoothPeripheral build() {
                            return new BluetoothPeripheral(this);
                     }
              }

    /**
     * Opens the GATT server with GattServerHandler as callback. Any RuntimeException, including
     * the NullPointerException from requireNonNull, is treated like a null server and reported as
     * ADVERTISE_FAILED_FEATURE_OTHER, with the receiver left registered.
     */
    public void start() {
                    if (!this.receiverRegistered) {
                          XMBRTLib.getContext()
                                    .registerReceiver(
                                             this.stateReceiver,
                                             new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
                          this.receiverRegistered = true;
                          try {
                                Object systemService = XMBRTLib.getContext().getSystemService("bluetooth");
                                Objects.requireNonNull(systemService);
                                this.gattServer =
                                          ((BluetoothManager) systemService)
                                        .openGattServer(XMBRTLib.getContext(), this.gattServerCallback);
                            } catch (RuntimeException e) {
                                this.gattServer = null;
                             }
                          if (this.gattServer == null) {
                                this.advertiseStateListener.onBlueToothAdvertiseStateChange(
                                          Constants.ADVERTISE_FAILED_FEATURE_OTHER);
                             } else {
                                // Adding the service completes asynchronously;
                                // GattServerHandler.onServiceAdded continues the start by calling
                                // startAdvertisingLoop.
                                this.setupGattService();
                         }
                     }
             }

    /**
     * The timer is cancelled before advertising is stopped, so no later timer run calls
     * startAdvertising after this point.
     */
    public void stop() {
                    if (this.receiverRegistered) {
                          XMBRTLib.getContext().unregisterReceiver(this.stateReceiver);
                          this.receiverRegistered = false;
                    }
                    if (this.gattServer != null) {
                          this.closeGattServer();
                    }
                    this.cancelTimer();
                    this.stopAdvertising();
             }

    /**
     * Checks the device before the characteristic. Reports onPeripheralsWrite when the platform
     * accepts the notification, otherwise onIOError with one of the IO_* codes.
     */
    public void sendData(byte[] data) {
         if (this.connectedDevice == null) {
             Logger.warning(TAG,"sendData IO_BLUETOOTH_DEVICE_IS_NULL");
             this.ioListener.onIOError(Constants.IO_BLUETOOTH_DEVICE_IS_NULL);
         } else if (this.notifyCharacteristic != null) {
             // The value stays on the characteristic, so later read requests answered by
             // GattServerHandler return these same bytes.
             this.notifyCharacteristic.setValue(data);
             boolean result =
                     this.gattServer.notifyCharacteristicChanged(
                             this.connectedDevice, this.notifyCharacteristic, false);
             if (result) {
                  Logger.warning(TAG,"sendData SUCCESS");
                 this.ioListener.onPeripheralsWrite();
             } else {
                  Logger.warning(TAG,"sendData IO_WRITE_FAILED");
                 this.ioListener.onIOError(Constants.IO_WRITE_FAILED);
             }

         } else {
             Logger.warning(TAG,"sendData IO_BLUETOOTH_GATT_CHARACTERISTIC_IS_NULL");
             this.ioListener.onIOError(Constants.IO_BLUETOOTH_GATT_CHARACTERISTIC_IS_NULL);
         }
             }

    /**
     * Checks first for an enabled NFC adapter, then for missing Bluetooth, Bluetooth off, no BLE
     * feature and no LE advertiser, stopping at the first Bluetooth problem. Only when all of
     * these pass is DEVICE_SUPPORT reported and the QR code made visible.
     */
    public void checkSupport() {
         Object systemService = XMBRTLib.getContext().getSystemService("nfc");
         Objects.requireNonNull(systemService);
         NfcAdapter nfcAdapter = ((NfcManager) systemService).getDefaultAdapter();
         // This report does not end the method, so one call can deliver NOT_SUPPORT_NFC_IS_OPEN
         // and then a second code.
         if (nfcAdapter != null && nfcAdapter.isEnabled()) {
             Logger.info(TAG,"NOT_SUPPORT_NFC_IS_OPEN");
             this.supportCheckListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NFC_IS_OPEN);
         }
         this.qrCodeListener.onQrCodeShowDefault();

        systemService  = XMBRTLib.getContext().getSystemService("bluetooth");
         Objects.requireNonNull(systemService);
         BluetoothAdapter adapter  = ((BluetoothManager) systemService).getAdapter();
        if (adapter == null) {
            Logger.info(TAG,"NOT_SUPPORT_NO_BLUETOOTH");
            this.supportCheckListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NO_BLUETOOTH);
         } else if (adapter.getState() != 12) {
            Logger.info(TAG,"NOT_SUPPORT_BLUETOOTH_NOT_OPEN");
            this.supportCheckListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_BLUETOOTH_NOT_OPEN);
         } else if (!XMBRTLib
                .getContext()
                .getPackageManager()
                .hasSystemFeature("android.hardware.bluetooth_le")) {
            Logger.info(TAG,"NOT_SUPPORT_NO_BLE");
            this.supportCheckListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NO_BLE);
        } else if (adapter.getBluetoothLeAdvertiser() == null) {
            Logger.info(TAG,"NOT_SUPPORT_NO_BLE_PERIPHERAL");
            this.supportCheckListener.onDeviceSupportCheck(Constants.NOT_SUPPORT_NO_BLE_PERIPHERAL);
        } else {
            Logger.info(TAG,"DEVICE_SUPPORT");
            this.supportCheckListener.onDeviceSupportCheck(Constants.DEVICE_SUPPORT);
            this.qrCodeListener.onQrCodeVisible();
         }
             }

    /**
     * Callers must check gattServer for null first. Services are cleared before close, and the
     * field is then nulled so later null checks skip it.
     */
    final void closeGattServer() {
                    this.gattServer.clearServices();
                    this.gattServer.close();
                    this.gattServer = null;
             }

    /** 将十六进制MAC字符串转换为6字节数组 */
    private byte[] macBytes() {
                    byte[] mac = new byte[6];
                    for (int i = 0; i < 6; ++i) {
                          mac[i] = Integer.valueOf(this.macAddress.substring(i * 2, i * 2 + 2), 16).byteValue();
                     }
                    return mac;
             }

    /**
     * Restarts the timer only when Bluetooth is on. On Android 8.0 and later the task runs once,
     * immediately; on older versions it runs now and then every 10,000 ms.
     */
    final void startAdvertisingLoop() {
                    if (isBluetoothEnabled()) {
                          this.cancelTimer();
                          this.timer = new Timer();
                          this.timerTask = new AdvertiseTimerTask();
                          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                this.timer.schedule(this.timerTask, 0L);
                          } else {
                                this.timer.schedule(this.timerTask, 0L, 10000L);
                          }
                    }
             }

    /**
     * Treats a device without an adapter the same as Bluetooth being off, but logs only the off
     * case.
     */
    private boolean isBluetoothEnabled() {

        Object systemService =  XMBRTLib.getContext().getSystemService("bluetooth");
         Objects.requireNonNull(systemService);
         BluetoothAdapter adapter = ((BluetoothManager) systemService).getAdapter();
         if (adapter == null) {
                          return false;
                    } else if (adapter.getState() == BluetoothAdapter.STATE_ON) {
                          return true;
                    } else {
                          Logger.info(TAG,"Bluetooth is not turned on,state: " + adapter.getState());
                         return false;
                   }
             }

    /**
     * Builds one primary service with two characteristics and registers it. addService is
     * asynchronous, and its result arrives in GattServerHandler.onServiceAdded.
     */
    private void setupGattService() {
                    BluetoothGattService btService =
                          new BluetoothGattService(
                                    UUID.fromString(Constants.SERVICES_UUID),
                                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
                    this.notifyCharacteristic =
                          new BluetoothGattCharacteristic(
                                    UUID.fromString(Constants.READ_UUID),
                                    16 | BluetoothGattCharacteristic.PROPERTY_READ,
                                    BluetoothGattCharacteristic.PERMISSION_READ);
                    BluetoothGattCharacteristic writeCharacteristic =
                          new BluetoothGattCharacteristic(
                                    UUID.fromString(Constants.WRITE_UUID),
                                    4 | BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS,
                                    BluetoothGattCharacteristic.PERMISSION_WRITE);
                    btService.addCharacteristic(this.notifyCharacteristic);
                    btService.addCharacteristic(writeCharacteristic);
                    this.gattServer.addService(btService);
             }

    /**
     * Called from the timer thread. It does nothing while Bluetooth is off; otherwise it stops any
     * current advertising and posts an AdvertiseStartRunnable to the main looper 100 ms later.
     */
    private void startAdvertising() {
                    if (!this.isBluetoothEnabled()) {
                          return;
                    }

                    if (this.advertiseSettings == null) {
                          // A timeout of 0 disables the advertising time limit, and connectable
                          // mode lets the central open a GATT connection.
                          this.advertiseSettings =
                                    new AdvertiseSettings.Builder()
                                             .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                                            .setConnectable(true)
                                             .setTimeout(0)
                                             .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                                            .build();
                    }

                    if (this.advertiseData == null) {
                          // Manufacturer ID 59 carries the six bytes from macBytes, and the device
                          // name is left out of the packet.
                          this.advertiseData =
                                    new AdvertiseData.Builder()
                                             .addManufacturerData(59, this.macBytes())
                                             .setIncludeDeviceName(false)
                                             .build();
                    }
                    Object systemService = XMBRTLib.getContext().getSystemService("bluetooth");
                    Objects.requireNonNull(systemService);
                    // Looked up again on each call, so the stop below acts on the current
                    // adapter's advertiser.
                    this.advertiser = ((BluetoothManager) systemService).getAdapter().getBluetoothLeAdvertiser();
                    this.stopAdvertising();
                     new Handler(XMBRTLib.getContext().getMainLooper())
                            .postDelayed(
                                    new AdvertiseStartRunnable(this),
                                    100L);
             }

    private void stopAdvertising() {
                    if (this.advertiser != null) {
                          try {
                                this.advertiser.stopAdvertising(this.advertiseCallback);
                          } catch (IllegalStateException ignored) {
                                // Bluetooth is off, and advertising stopped with it.
                          }
                    }
             }

    /**
     * Both null checks make this a no-op when nothing is scheduled, so stop, the state receiver
     * and startAdvertisingLoop can all call it repeatedly.
     */
    final void cancelTimer() {
                    if (this.timer != null) {
                          this.timer.cancel();
                          this.timer = null;
                    }
                    if (this.timerTask != null) {
                          this.timerTask.cancel();
                            this.timerTask = null;
                      }
             }

   /**
    * Runs on the Timer's own thread, not on the main thread.
    */
   private class AdvertiseTimerTask extends TimerTask {
                   private AdvertiseTimerTask() {
                      }

             @Override
             public void run() {
                          if (BluetoothPeripheral.this.connected) {
                                Logger.info("BleOperational","蓝牙已链接");
                          } else {
                                BluetoothPeripheral.this.startAdvertising();
                         }
                      }
               }
}
