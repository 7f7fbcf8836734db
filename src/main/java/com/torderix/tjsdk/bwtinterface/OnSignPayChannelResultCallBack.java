/*
 * Completion only: success takes no arguments and failures come through error.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 签约支付方式结果
 */

public interface OnSignPayChannelResultCallBack extends BaseCallBack {
    void success();
}
