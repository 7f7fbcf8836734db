/*
 * Asks the host to sign the ride ticket and send the result back through authApplyCallBack.
 */
package com.torderix.yisdk.yisdkinterface;

/**
 * 需要宿主App授权（对乘车票据加签）
 */
public interface OnYXAppAuthCallBack {
    void onAppAuth(String busCardId, String token, String mobile, String ticket, OnYXAuthApplyCallBack authApplyCallBack);
}
