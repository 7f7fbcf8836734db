/*
 * Callback set for showing a code: the code string with its direction, an error, or a return to
 * the default state.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 二维码显示：qrCodeWay 1进站码、2出站码、0其他
 */
public interface OnQrCodeShowListener {
    void onShowQrCode(String qrCode, int qrCodeWay);

    void onShowQrCodeError();

    void onQrCodeShowDefault();
}
