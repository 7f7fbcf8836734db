/*
 * Carries one auth request from the H5 bridge in one of two shapes, told apart by which fields are
 * null.
 */
package com.torderix.yisdk.webview.common.action;

/**
 * 会话授权：H5发起授权（带回调函数名），或把已有的accessId交回H5
 */
public class AuthAction {
    public final String userId;
    public final String serviceScopes;
    public final String successCallBack;
    public final String failCallBack;
    public final String accessId;

    /**
     * Start-auth form: accessId is null, which is how a receiver tells it from the hand-back form.
     */
    public AuthAction(String userId, String serviceScopes, String successCallBack, String failCallBack) {
        this.userId = userId;
        this.serviceScopes = serviceScopes;
        this.successCallBack = successCallBack;
        this.failCallBack = failCallBack;
        this.accessId = null;
    }

    /**
     * Hand-back form: only userId and accessId are set, and the scope and callback names are null.
     */
    public AuthAction(String userId, String accessId) {
        this.userId = userId;
        this.serviceScopes = null;
        this.successCallBack = null;
        this.failCallBack = null;
        this.accessId = accessId;
    }
}
