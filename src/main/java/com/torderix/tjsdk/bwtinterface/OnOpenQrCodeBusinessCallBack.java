/*
 * Success carries no data and only signals completion; failures go to error.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 开通乘车码业务结果
 */

public interface OnOpenQrCodeBusinessCallBack extends BaseCallBack {
    void success();
}
