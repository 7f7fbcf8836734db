/*
 * Runs the phone as a BLE peripheral. It opens a GATT server with one primary service holding a
 * single writable characteristic, advertises that service UUID, and forwards the bytes of each
 * write to the data listener on the main thread. Separately, a broadcast receiver turns adapter on
 * and off changes into codes 1 and 3 for the state listener. setStateListener registers the
 * receiver once, and setBleDataListener starts the server only while Bluetooth is on. stop() tears
 * down advertising and the server, and destroy() also unregisters the receiver and drops both
 * listeners.
 */
package abc.md;

import android.Manifest;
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
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import java.util.UUID;

/**
 * 青岛地铁蓝牙服务：作为外围设备广播乘车服务，接收闸机写入的数据，并监听手机蓝牙开关。
 */
public class BasePresenter {

    /**
     * 闸机写入数据监听
     */
    public interface BleDataListener {
        /**
         * Always called on the main thread, with the written bytes exactly as received.
         */
        void onData(byte[] value);
    }

    /**
     * 乘车服务
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    /**
     * 闸机写入特征
     */
    public static final UUID WRITE_UUID = UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb");

    /**
     * Only these two codes are ever sent. Turning-on, turning-off and error states produce no
     * callback.
     */
    private static final int BLUETOOTH_TURN_ON = 1;
    private static final int BLUETOOTH_TURN_OFF = 3;

    private final Context context;
    private final BluetoothManager bluetoothManager;
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Moves delivery of write data from the GATT callback thread onto the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CheckStateCallback stateListener;
    private BleDataListener bleDataListener;
    private BluetoothGattServer gattServer;
    private BluetoothLeAdvertiser advertiser;
    /**
     * Tracks registration so destroy() never unregisters a receiver that was never registered,
     * which the platform rejects with IllegalArgumentException.
     */
    private boolean receiverRegistered;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }
            // If the extra is missing, the state reads as ERROR, which matches neither branch, so
            // nothing is reported.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // A state change that arrives before any listener is set is dropped, not queued.
            if (stateListener == null) {
                return;
            }
            if (state == BluetoothAdapter.STATE_ON) {
                stateListener.onCheckState(BLUETOOTH_TURN_ON);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                stateListener.onCheckState(BLUETOOTH_TURN_OFF);
            }
        }
    };

    /**
     * Both results are ignored. After a failed start, advertiser and gattServer stay set, so
     * stop() still tears them down as usual.
     */
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        }

        @Override
        public void onStartFailure(int errorCode) {
        }
    };

    /**
     * Only write requests are handled. The characteristic is not checked, but the server holds
     * just the one writable characteristic.
     */
    private final BluetoothGattServerCallback gattCallback = new BluetoothGattServerCallback() {
        @Override
        public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                                 BluetoothGattCharacteristic characteristic,
                                                 boolean preparedWrite, boolean responseNeeded,
                                                 int offset, final byte[] value) {
            if (responseNeeded && gattServer != null) {
                // Status 0 is GATT_SUCCESS, and echoing offset and value acknowledges the write.
                // Writes without response skip this step.
                gattServer.sendResponse(device, requestId, 0, offset, value);
            }
            // The listener is read when the runnable runs, not when the write arrives, so a write
            // posted just before destroy() finds it null and is dropped.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (bleDataListener != null) {
                        bleDataListener.onData(value);
                    }
                }
            });
        }
    };

    public BasePresenter(Context context) {
        // Keeps the application context so the receiver and the GATT server do not hold an
        // Activity. The fallback covers a context whose getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // On a device without Bluetooth the adapter stays null, so isBleSupported and checkDevice
        // return false and startPeripheral returns early.
        this.bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    }

    /**
     * 是否有定位权限（低版本蓝牙广播需要）
     */
    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location is enough.
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 手机是否支持低功耗蓝牙
     */
    public boolean isBleSupported() {
        return bluetoothAdapter != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 蓝牙是否已打开
     */
    public boolean checkDevice() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * 监听蓝牙开关状态
     */
    public void setStateListener(CheckStateCallback listener) {
        // Replacing the listener keeps the single registration, because the receiver reads this
        // field on every broadcast.
        this.stateListener = listener;
        if (!receiverRegistered) {
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receiverRegistered = true;
        }
    }

    /**
     * 设置闸机数据监听，并开始广播乘车服务
     */
    public void setBleDataListener(BleDataListener listener) {
        this.bleDataListener = listener;
        // Starting is skipped while Bluetooth is off or a server is already open. A second call
        // therefore only swaps the listener, and after Bluetooth is turned on this must be called
        // again to start.
        startPeripheral();
    }

    private void startPeripheral() {
        // gattServer != null makes a repeated start a no-op. stop() sets it back to null so a
        // later start can open a new server.
        if (!checkDevice() || gattServer != null) {
            return;
        }
        // openGattServer may return null, and then nothing is set up or advertised.
        gattServer = bluetoothManager.openGattServer(context, gattCallback);
        if (gattServer == null) {
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Both write types are accepted so the gate can write with or without a response. There is
        // no read or notify property.
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        gattServer.addService(service);
        // A null advertiser leaves the GATT server open but not advertising.
        advertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        if (advertiser != null) {
            // Low-latency mode at high power favours fast discovery over battery. Connectable is
            // required so the gate can connect and write.
            AdvertiseSettings settings = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .setConnectable(true)
                    .build();
            // Only the service UUID goes into the advertisement; no device name or TX power level
            // is added.
            AdvertiseData data = new AdvertiseData.Builder()
                    .addServiceUuid(new ParcelUuid(SERVICE_UUID))
                    .build();
            advertiser.startAdvertising(settings, data, advertiseCallback);
        }
    }

    /**
     * 停止广播并关闭蓝牙服务
     */
    public void stop() {
        if (advertiser != null) {
            try {
                advertiser.stopAdvertising(advertiseCallback);
            } catch (IllegalStateException ignored) {
                // 蓝牙已关闭，广播已随之停止
            }
            // Cleared even when stopAdvertising threw, so a repeated stop() does nothing.
            advertiser = null;
        }
        if (gattServer != null) {
            gattServer.clearServices();
            gattServer.close();
            // Clearing the field lets the next setBleDataListener open a fresh server.
            gattServer = null;
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // stop() runs first so the server and advertiser are gone before the receiver is
        // unregistered and both listeners are nulled.
        stop();
        if (receiverRegistered) {
            context.unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        }
        stateListener = null;
        bleDataListener = null;
    }
}
