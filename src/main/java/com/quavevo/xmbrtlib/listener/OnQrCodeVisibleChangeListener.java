/*
 * Callback set of three signals without arguments: visible, invisible, or back to default.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 二维码是否可以显示（蓝牙广播是否正常）
 */
public interface OnQrCodeVisibleChangeListener {
    void onQrCodeVisible();

    void onQrCodeInvisible();

    void onQrCodeShowDefault();
}
