/*
 * Process-wide singleton that routes two requests. Session authorisation goes to BwtHelper only
 * when SdkConfig holds a session. Opening a user is handed to the app's OnAppDredgeCallBack, whose
 * DredgeBackListener result becomes the caller's success or failure.
 */
package com.torderix.unicomsdk;

import abc.callback.SimpleResultCallback;
import abc.core.SdkConfig;
import app.access.TravelRequest;
import app.status.ErrorCode;

import com.torderix.go.go.helper.BwtHelper;
import com.torderix.unicomsdk.yisdkinterface.DredgeBackListener;
import com.torderix.unicomsdk.yisdkinterface.OnAppDredgeCallBack;
import com.torderix.unicomsdk.yisdkinterface.OnOpenUserCallBack;

public class AppDredgeManager {
    private AppDredgeManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialisation yields one instance across threads.
     */
    private static class SingletonHolder {
        static AppDredgeManager instance = new AppDredgeManager();

    }

    public static AppDredgeManager getInstance() {
        return SingletonHolder.instance;
    }

    private OnAppDredgeCallBack appDredgeCallBack;

    public void requestSessionAuth(TravelRequest request, SimpleResultCallback simpleResultCallback, String t) {
        // Without a session the request is never sent, and the caller gets SESSIONAUTH_FAIL at
        // once.
        if (SdkConfig.getInstance().getSession() == null) {
            simpleResultCallback.onFail(ErrorCode.SESSIONAUTH_FAIL.getCode(), "授权失败");
            return;
        } else {
            BwtHelper.sendAuthRequest(request, simpleResultCallback::onSuccess, simpleResultCallback::onFail, t);
        }
    }

    public void dredgeApp(String showTips, String s, final OnOpenUserCallBack callback) {
        // Fails with code 9999 before touching the dredge callback when SdkConfig reports that no
        // listener is registered.
        if (SdkConfig.getInstance().isListenerNotRegistered()) {
            callback.onFail("9999", "开通监听器未注册");
            return;
        }
        AppDredgeManager.getInstance().getAppDredgeCallBack().onAppDredge(showTips, s, new DredgeBackListener() {
            @Override
            public void onResult(String orderNo, boolean success, String code, String message) {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFail(code, message);
                }
            }
        });
    }

    public OnAppDredgeCallBack getAppDredgeCallBack() {
        return appDredgeCallBack;
    }
}
