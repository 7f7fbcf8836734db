/*
 * Callback pair: a no-argument request for a token, and a failure with a code and a message.
 */
package com.quavevo.xmbrtlib.listener;

/**
 * 需要宿主取授权token（之后调用BRTQRCode.setAuthorizeToken），或取码失败
 */
public interface OnGetAuthorizeTokenListener {
    void getAuthorizeToken();

    void getQRFailed(int errorCode, String message);
}
