/*
 * Runnable that starts BLE advertising on its BluetoothPeripheral with the owner's settings, data
 * and callback as they are when it runs.
 */
package com.quavevo.xmbrtlib.common;

/**
 * 停止旧广播后延时启动新广播
 */
class AdvertiseStartRunnable implements Runnable {
    final BluetoothPeripheral owner;

    AdvertiseStartRunnable(BluetoothPeripheral owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // advertiser is read at run time, so if it has become null by then the start is skipped.
        if (owner.advertiser != null) {
            owner.advertiser.startAdvertising(owner.advertiseSettings, owner.advertiseData, owner.advertiseCallback);
        }
    }
}
