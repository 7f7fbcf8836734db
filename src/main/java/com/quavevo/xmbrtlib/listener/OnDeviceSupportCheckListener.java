/*
 * Callback that receives the device support check result as a single int state.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 设备支持检查结果，state见Constants.NOT_SUPPORT_* / DEVICE_SUPPORT
 */
public interface OnDeviceSupportCheckListener {
    void onDeviceSupportCheck(int state);
}
