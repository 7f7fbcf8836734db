package com.zentevio.qdmetro.qrcode.listener;

/**
 * 二维码显示结果监听
 */
public interface OnShowQrCodeListener {

    /**
     * @param data   二维码内容（Base64）
     * @param status QDMetroService.METRO_CODE_STATUS_*
     */
    void onShowQrCodeSuccess(String data, int status);

    /**
     * @param code QDMetroService.METRO_CODE_*
     * @param msg  错误信息
     */
    void onShowQrCodeError(int code, String msg);
}
