/*
 * Handles the dredge flow as a singleton. authorize sends a token on to SdkUtils only when
 * SdkConfig has a session, and otherwise reports SESSIONAUTH_FAIL. composeRequest, validateRequest
 * and buildSecureParam are thin wrappers over the signing helpers in SdkUtils. dredgeUser passes
 * the card number and task id to the app's OnAppDredgeCallBack. It then turns the
 * DredgeBackListener result into onSuccess or onFail on the caller's OnOpenUserCallBack.
 */
package com.torderix.yisdk;

import core.callback.AuthorizeCallback;
import app.status.ErrorCode;
import abc.core.SdkConfig;

import com.torderix.common.base.util.SdkUtils;
import com.torderix.yisdk.yisdkinterface.DredgeBackListener;
import com.torderix.yisdk.yisdkinterface.OnAppDredgeCallBack;
import com.torderix.yisdk.yisdkinterface.OnOpenUserCallBack;

public class DredgeManager {
    private DredgeManager() {
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily,
     * exactly once, under JVM class initialization.
     */
    private static class DredgeManagerHolder {
        static DredgeManager INSTANCE = new DredgeManager();
    }

    public static DredgeManager getInstance() {
        return DredgeManagerHolder.INSTANCE;
    }


    /**
     * Handler that dredgeUser passes the card number and task id to.
     */
    private OnAppDredgeCallBack dredgeCallBack;

    public OnAppDredgeCallBack getDredgeCallBack() {
        return dredgeCallBack;
    }

    public void authorize(String token, final AuthorizeCallback callback, String showPageUrl) {
        // Without a session the token is never sent, and the callback gets SESSIONAUTH_FAIL's code
        // with a fixed message. With a session, callback::onResult serves as both the success and
        // the failure handler, so the caller can tell the outcomes apart only by the code.
        if (SdkConfig.getInstance().getSession() != null) {
            SdkUtils.authorize(token, null, null, callback::onResult, callback::onResult, showPageUrl);
        } else {
            callback.onResult(ErrorCode.SESSIONAUTH_FAIL.getCode(), "授权失败");
        }

    }


    /**
     * 组装签名请求串
     *
     * @param taskNo         任务号
     * @param bwtGthErId     主账号id
     * @param bwtCardId      公交卡号
     * @param authorizeUrl   授权回调地址
     * @param signatureUrl   签名回调地址
     * @param nonceStartsUrl start nonce service
     * @param nonceEndsUrl   end nonce service
     * @return request string
     */
    public String composeRequest(String taskNo, String bwtGthErId, String bwtCardId, String authorizeUrl, String signatureUrl,
                                 String nonceStartsUrl, String nonceEndsUrl, String showPageUrl) {

        // Simply forwards to SdkUtils.composeSignRequest, and the result string is whatever that
        // helper returns.
        return SdkUtils.composeSignRequest(taskNo, bwtGthErId, bwtCardId, authorizeUrl, signatureUrl,
                nonceStartsUrl, nonceEndsUrl, showPageUrl);
    }

    /**
     * 校验签名请求参数
     *
     * @return 是否校验通过
     */
    public boolean validateRequest(String taskNo, String bwtGthErId, String bwtCardId, String authorizeUrl,
                                   String signatureUrl, String nonceStartsUrl, String nonceEndsUrl) {
        // Takes the same fields as composeRequest except showPageUrl, and returns SdkUtils'
        // verdict.
        return SdkUtils.verifySignRequest(taskNo, bwtGthErId, bwtCardId, authorizeUrl, signatureUrl,
                nonceStartsUrl, nonceEndsUrl);
    }

    /**
     * 组装跳转上送参数
     *
     * @param taskNo         任务号
     * @param bwtGthErId     主账号id
     * @param bwtCardId      公交卡号
     * @param authorizeUrl   授权回调地址
     * @param signatureUrl   签名回调地址
     * @param nonceStartsUrl start nonce service
     * @param nonceEndsUrl   end nonce service
     * @param showPageUrl   加载地址url
     * @return request string
     */
    public String buildSecureParam(String taskNo, String bwtGthErId, String bwtCardId, String authorizeUrl, String signatureUrl,
                                   String nonceStartsUrl, String nonceEndsUrl, String showPageUrl) {
        return SdkUtils.buildSecureParam(taskNo, bwtGthErId, bwtCardId, authorizeUrl, signatureUrl,
                nonceStartsUrl, nonceEndsUrl, showPageUrl);
    }

    public void dredgeUser(final String bwtErId, final String taskUUID, final OnOpenUserCallBack onOpenUserCallBack) {
        // Fails fast with code 9999 when SdkConfig reports no listener, and in that case the
        // dredge handler is never called.
        if (SdkConfig.getInstance().isListenerNotRegistered()) {
            onOpenUserCallBack.onFail("9999", "开通监听器未注册");
            return;
        }
        // getInstance() is the same object as this under the holder singleton. The phone value the
        // listener receives is not passed on to the caller.
        getInstance().getDredgeCallBack().onAppDredge(bwtErId, taskUUID, new DredgeBackListener() {
            @Override
            public void onResult(String phone, boolean isOk, String code, String message) {
                // isOk alone picks the branch, and code and message are passed on only on failure.
                if (isOk) {
                    onOpenUserCallBack.onSuccess();
                } else {
                    onOpenUserCallBack.onFail(code, message);
                }
            }
        });
    }
}
