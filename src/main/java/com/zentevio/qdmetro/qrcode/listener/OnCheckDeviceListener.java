/*
 * Receives one device-check result as an int state code.
 */
package com.zentevio.qdmetro.qrcode.listener;

/**
 * 设备检测结果监听，state为QDMetroService.DEVICE_CHECK_*
 */
public interface OnCheckDeviceListener {
    void onCheckDevice(int state);
}
