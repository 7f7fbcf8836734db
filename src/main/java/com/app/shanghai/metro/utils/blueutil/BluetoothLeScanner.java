/*
 * Wraps the adapter's deprecated startLeScan and stopLeScan with a scanning flag. A main-thread
 * Handler posts stopScan for timed scans, and stopScan calls back into scanLeDevice with enable
 * false.
 */
package com.app.shanghai.metro.utils.blueutil;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts and stops the BLE scan that feeds the callback. A scan started with a positive duration
 * (milliseconds) stops by itself after it; a stop request stops it at once.
 */
public class BluetoothLeScanner {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter.LeScanCallback leScanCallback;
    private final BluetoothUtils bluetoothUtils;
    private boolean scanning;

    private final Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(-1, false);
        }
    };

    public BluetoothLeScanner(BluetoothAdapter.LeScanCallback leScanCallback, BluetoothUtils bluetoothUtils) {
        this.leScanCallback = leScanCallback;
        this.bluetoothUtils = bluetoothUtils;
    }

    @SuppressWarnings("deprecation")
    public void scanLeDevice(int duration, boolean enable) {
        BluetoothAdapter adapter = bluetoothUtils.getBluetoothAdapter();
        // Removing the pending auto-stop first keeps an old timer from ending a newer scan early.
        // Because this runs before the checks, an enable call during a running scan also cancels
        // that scan's auto-stop.
        handler.removeCallbacks(stopScan);
        if (enable) {
            if (scanning || adapter == null) {
                return;
            }
            if (duration > 0) {
                handler.postDelayed(stopScan, duration);
            }
            // The flag takes startLeScan's result, so a refused start leaves scanning false and
            // the posted stop only resets the flag.
            scanning = adapter.startLeScan(leScanCallback);
        } else {
            // stopLeScan is called only for a scan this object started successfully.
            if (scanning && adapter != null) {
                adapter.stopLeScan(leScanCallback);
            }
            scanning = false;
        }
    }
}
