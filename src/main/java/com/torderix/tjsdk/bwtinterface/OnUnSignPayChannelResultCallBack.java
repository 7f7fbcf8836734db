/*
 * Success has no arguments; failures reach error from BaseCallBack.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 解约支付方式结果
 */

public interface OnUnSignPayChannelResultCallBack extends BaseCallBack {
    void success();
}
