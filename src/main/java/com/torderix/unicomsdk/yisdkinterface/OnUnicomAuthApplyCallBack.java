/*
 * Carries an id, a user id and an error message back.
 */
package com.torderix.unicomsdk.yisdkinterface;

/**
 * 宿主完成授权后回传授权结果
 */
public interface OnUnicomAuthApplyCallBack {
    void needAuthCallBack(String id, String userId, String errorMessage);
}
