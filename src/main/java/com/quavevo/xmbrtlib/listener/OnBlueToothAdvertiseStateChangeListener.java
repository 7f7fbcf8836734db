/*
 * Callback that receives an int advertising state each time it changes.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 蓝牙广播状态，state见Constants.ADVERTISE_*
 */
public interface OnBlueToothAdvertiseStateChangeListener {
    void onBlueToothAdvertiseStateChange(int state);
}
