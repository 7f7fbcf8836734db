/*
 * One call carries the order number, a success flag, a code and a message.
 */
package com.torderix.unicomsdk.yisdkinterface;

/**
 * 第三方APP开通用户的结果
 */
public interface DredgeBackListener {
    void onResult(String orderNo, boolean success, String code, String message);
}
