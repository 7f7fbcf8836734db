/*
 * Callback that receives the new Bluetooth on/off state as an int.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 手机蓝牙开关状态变化
 */
public interface OnBlueToothStateChangeListener {
    void onBlueToothStateChange(int state);
}
