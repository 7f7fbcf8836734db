/*
 * Reports each Bluetooth state change as a single int code.
 */
package com.torderix.yisdk.bluetooth;

/**
 * 蓝牙状态：1打开、3关闭、6须关闭NFC
 */
public interface StateCallback {
    void onStateChange(int state);
}
