/*
 * A no-argument success signals completion; failures report code and message through error.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 设置默认支付方式结果
 */

public interface OnSetDefaultPayChannelResultCallBack extends BaseCallBack {
    void success();
}
