/*
 * Callback set for BLE traffic: a read delivers bytes, a write carries nothing, and an error gives
 * an int state.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 闸机与手机之间的蓝牙读写
 */
public interface OnDeviceIOListener {
    void onIOError(int state);

    void onPeripheralsRead(byte[] value);

    void onPeripheralsWrite();
}
