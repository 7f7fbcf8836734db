/*
 * Single-method callback taking an error code and a message as strings.
 */
package com.torderix.yisdk.bluetooth;

/**
 * 蓝牙乘车的失败结果（错误码、说明）
 */
public interface ResultCallback {
    void onResult(String code, String message);
}
