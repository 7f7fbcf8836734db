/*
 * Stand-in for the mPaaS verify-identity service
 * com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService (not served by any
 * registry), looked up through MicroApplicationContext.getExtServiceByInterface. Written from the
 * project's call sites (startVerifyByVerifyId) and from the project's own verification module, the
 * SMS screen, which it runs: the container's part only. It asks the identity-check RPC
 * (MICRpcServiceBiz, answered by the metro server stand-in) which module verifies verifyId, starts
 * that module's screen with the extras the server gave and the module (verify id, name, token) and
 * this service as the engine it reports to, and once the module finishes closes its screens
 * (VerifyActivityCollections) and tells the listener: "1000" verified, "1003" cancelled, else the
 * module's error.
 */
package com.alipay.mobile.verifyidentity.alipay.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.DefaultModuleResult;
import com.alipay.mobile.verifyidentity.data.ModuleExecuteResult;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.alipay.mobile.verifyidentity.module.MicroModule;
import com.alipay.mobile.verifyidentity.module.MicroModuleContext;
import com.alipay.mobile.verifyidentity.module.sms.ui.SmsActivity;
import com.alipay.mobile.verifyidentity.rpc.biz.MICRpcServiceBiz;
import com.alipay.mobile.verifyidentity.ui.VerifyActivityCollections;
import com.alipay.mobile.verifyidentity.utils.task.AsyncTaskExecutor;
import com.alipay.mobileic.core.model.rpc.MICRpcRequest;
import com.alipay.mobileic.core.model.rpc.MICRpcResponse;

import java.util.HashMap;
import java.util.Map;

public class VerifyIdentityService extends ExternalService {

    /** Result code of a verification that was verified; the callers check for it. */
    public static final String VERIFIED = "1000";
    /** Result code of a verification the user left without finishing. */
    public static final String CANCELLED = "1003";
    /** Result code of a verification that could not go on (the module's own error code). */
    public static final String ERROR = "2002";

    /** Extra of a module's screen: the token of the module it runs (see BaseVerifyActivity). */
    public static final String EXTRA_MODULE_TOKEN = "verifyModuleToken";

    /** The modules running, by token. */
    private static final Map<String, Verification> RUNNING = new HashMap<>();

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Starts the verification the server asked for under verifyId; the outcome reaches listener,
     * on the main thread.
     */
    public void startVerifyByVerifyId(final String verifyId, String bizName, String securityForm, Bundle params,
                                      final VIListenerByVerifyId listener) {
        AsyncTaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MICRpcRequest request = new MICRpcRequest();
                request.verifyId = verifyId;
                request.action = "START";
                MICRpcResponse response;
                try {
                    response = new MICRpcServiceBiz().dispatch(request);
                } catch (RuntimeException e) {
                    response = null;
                }
                final MICRpcResponse answer = response;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        startModule(new Verification(verifyId, listener), answer);
                    }
                });
            }
        }, "RPC");
    }

    /** Starts the module the answer names; only the SMS module is part of the app. */
    private void startModule(Verification verification, MICRpcResponse answer) {
        if (answer == null || !answer.success || !"sms".equals(answer.nextStep)) {
            verification.tell(new VerifyIdentityResult(ERROR, answer == null ? "no answer" : answer.verifyMessage));
            return;
        }
        verification.module = new MicroModule(verification.verifyId, answer.nextStep, answer.token);
        synchronized (RUNNING) {
            RUNNING.put(answer.token, verification);
        }
        Intent intent = new Intent(getMicroApplicationContext().getApplicationContext(), SmsActivity.class);
        JSONObject extras = answer.data == null ? new JSONObject() : JSON.parseObject(answer.data);
        for (Map.Entry<String, Object> extra : extras.entrySet()) {
            Object value = extra.getValue();
            if (value instanceof Integer) {
                intent.putExtra(extra.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(extra.getKey(), (Boolean) value);
            } else if (value instanceof JSONArray) {
                intent.putExtra(extra.getKey(), ((JSONArray) value).toArray(new String[0]));
            } else if (value != null) {
                intent.putExtra(extra.getKey(), value.toString());
            }
        }
        intent.putExtra(EXTRA_MODULE_TOKEN, answer.token);
        getMicroApplicationContext().startActivity(null, intent);
    }

    /** The module whose screen carries the token, or null. */
    public static MicroModule runningModule(String token) {
        synchronized (RUNNING) {
            Verification verification = token == null ? null : RUNNING.get(token);
            return verification == null ? null : verification.module;
        }
    }

    /** The engine the screen of that module reports to, or null. */
    public static MicroModuleContext runningContext(String token) {
        synchronized (RUNNING) {
            return token == null ? null : RUNNING.get(token);
        }
    }

    /** One verification: the engine its module reports to. */
    private class Verification implements MicroModuleContext {
        final String verifyId;
        final VIListenerByVerifyId listener;
        MicroModule module;

        Verification(String verifyId, VIListenerByVerifyId listener) {
            this.verifyId = verifyId;
            this.listener = listener;
        }

        /**
         * The module finished: a result code of its own (1003 cancelled, 2002 error), or the
         * server's last answer, which tells whether the verification is finished and how.
         */
        @Override
        public void notifyAndFinishModule(String verifyId, String token, String moduleName, ModuleExecuteResult result) {
            synchronized (RUNNING) {
                RUNNING.remove(token);
            }
            final VerifyIdentityResult outcome;
            if (result instanceof DefaultModuleResult) {
                String code = ((DefaultModuleResult) result).getCode();
                outcome = new VerifyIdentityResult(code, CANCELLED.equals(code) ? "cancelled" : "error");
            } else {
                MICRpcResponse response = result == null ? null : result.getMICRpcResponse();
                outcome = response != null && response.finish
                        ? new VerifyIdentityResult(response.finishCode, response.finishMessage)
                        : new VerifyIdentityResult(ERROR, response == null ? "error" : response.verifyMessage);
            }
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    VerifyActivityCollections.getInstance().destroy();
                    tell(outcome);
                }
            });
        }

        void tell(VerifyIdentityResult outcome) {
            if (listener != null) {
                listener.onVerifyResult(verifyId, null, null, outcome);
            }
        }
    }
}
