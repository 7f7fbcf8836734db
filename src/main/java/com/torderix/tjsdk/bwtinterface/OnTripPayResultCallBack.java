/*
 * Success takes no arguments; error carries the failure code and message.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 行程补缴结果
 */

public interface OnTripPayResultCallBack extends BaseCallBack {
    void success();
}
