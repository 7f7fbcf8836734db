/*
 * Receives the order fields and an OnUnicomAuthApplyCallBack through which the host returns its
 * result.
 */
package com.torderix.unicomsdk.yisdkinterface;

/**
 * 需要宿主App对订单授权（加签）
 */
public interface OnUnicomAppAuthCallBack {
    void onAppAuth(String orderId, String userId, String orderJson, String orderType, String businessType, OnUnicomAuthApplyCallBack authApplyCallBack);
}
