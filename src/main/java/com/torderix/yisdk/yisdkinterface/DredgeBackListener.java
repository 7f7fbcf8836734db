/*
 * Reports the outcome of opening a user through another app, with phone, code and message.
 */
package com.torderix.yisdk.yisdkinterface;

/**
 * 第三方APP开通用户的结果
 */
public interface DredgeBackListener {
    void onResult(String phone, boolean success, String code, String message);
}
