/*
 * Every result callback here extends it, so each one also implements error.
 */
package com.torderix.tjsdk.bwtinterface;

/**
 * 回调基类：失败时回调错误码和错误信息
 */
public interface BaseCallBack {
    void error(String code, String msg);
}
