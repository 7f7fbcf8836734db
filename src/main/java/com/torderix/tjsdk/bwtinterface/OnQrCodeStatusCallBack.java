package com.torderix.tjsdk.bwtinterface;

/**
 * 二维码生成结果监听
 */

public interface OnQrCodeStatusCallBack extends BaseCallBack {
    /**
     * 二维码生成成功回调
     */
    void success(boolean bytesSended, String isOfflineCode);
}
