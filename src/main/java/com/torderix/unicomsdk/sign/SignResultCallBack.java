/*
 * Single outcome listener for a sign step: an error kind plus a message.
 */
package com.torderix.unicomsdk.sign;

/**
 * 签约支付结果回调
 */
public interface SignResultCallBack {

    void onResult(SignErrorType error, String message);
}
