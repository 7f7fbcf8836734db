/*
 * Static steps that the QR-code flow chains together. sessionAuth stores access info and rules,
 * getCertRule reads a rule back by scope, and generateQrCode turns it into offline code data. All
 * storage goes through AppStorage under AuthStore keys, so sessionAuth must succeed for a user and
 * card before getCertRule can find their rule. Asynchronous results come only through the
 * callbacks passed in.
 */
package com.torderix.sdk.core.util;

import abc.api.NetworkClient;
import abc.callback.AuthCallback;
import abc.function.ErrorCallback;
import abc.function.SyncRuleCallback;
import abc.function.SyncStateCallback;
import abc.listener.CertListener;
import app.auth.AccessInfo;
import app.auth.AccessResponse;
import app.auth.CertRule;
import app.auth.QrcodeInfo;
import app.auth.RefreshInfo;
import app.qrcode.AuthStore;
import app.qrcode.QrCodeAuthManager;
import app.qrcode.offline.QrCodeGenerator;
import app.status.ErrorCode;
import app.storage.AppStorage;

import java.util.List;

/**
 * Core steps of the ride-code SDK used by the QR-code controller: the stored cert rule, native
 * and script code generation, session auth and QR-code auth.
 */
public final class RideCodeCore {

    private RideCodeCore() {
    }

    /**
     * Goes through LogUtils, so nothing is written while debugging is off.
     */
    public static void log(String msg) {
        LogUtils.debug(msg);
    }

    /**
     * The stored rule of the user and card for the scope, or null.
     */
    public static CertRule getCertRule(String userId, String cardId, String serviceScope) {
        // Reads the RefreshInfo stored under the same key that sessionAuth writes for the user and
        // card.
        RefreshInfo info = AppStorage.getHeaderInfo(AuthStore.rulesKey(userId, cardId));
        if (info == null) {
            return null;
        }
        List<CertRule> rules = info.getCertList();
        if (rules == null) {
            return null;
        }
        for (CertRule rule : rules) {
            // The first rule in list order whose scope matches wins; isEqual also lets a null
            // scope match a rule that has no scope.
            if (rule != null && CheckUtils.isEqual(serviceScope, rule.getServiceScope())) {
                return rule;
            }
        }
        return null;
    }

    /**
     * Makes the offline code with the generator of the rule's criterion type; null when the rule
     * cannot make one.
     */
    public static QrcodeInfo generateQrCode(String userId, String cityId, String token, String deviceId,
                                            String serviceScope, CertRule certRule) {
        if (certRule == null) {
            return null;
        }
        log("-->generateQrCode criterionType: " + certRule.getCriterionType());
        // The generator is looked up by criterion type on each call, and its result is returned as
        // is.
        return QrCodeGenerator.getInstance(certRule.getCriterionType()).createQrcodeInfo(userId, cityId, certRule);
    }

    /**
     * Code generation by the rule's criterion script. There is no script engine in this build, so
     * the error callback gets CREATE_OFFLINECODE_FAIL on the main thread.
     */
    public static void generateQrCodeByJs(String certInfo, String userId, String cityId, String token,
                                          String deviceId, String serviceScope, CertRule certRule,
                                          SyncStateCallback<QrcodeInfo> onSuccess,
                                          final ErrorCallback<String, String> onError) {
        log("-->generateQrCodeByJs: no script engine");
        // Posted through CallbackDispatcher, so the error arrives after this method has returned,
        // never inline; onSuccess is not called.
        CallbackDispatcher.dispatch(() -> onError.accept(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(),
                "script engine not available"));
    }

    /**
     * Session auth of the user: the platform's AccessInfo is kept for the user and its rules for
     * the user and card; then onSuccess runs. A failed or invalid answer goes to onFailed.
     */
    public static void sessionAuth(final String userId, final String cardId, CertListener certListener,
                                   final Runnable onSuccess, final ErrorCallback onFailed, String tag) {
        NetworkClient.requestSessionAuth(userId, cardId, (AccessResponse response) -> {
            // A null response carries no code of its own, so the SDK's SESSIONAUTH_RESULT_ISNULL
            // code and message are used.
            ErrorCode error = ErrorCode.SESSIONAUTH_RESULT_ISNULL;
            if (response == null) {
                onFailed.accept(error.getCode(), error.getMessage());
                return;
            }
            AccessInfo info = response.getResult();
            // A non-success code, a missing result or an invalid AccessInfo all report the
            // server's own error code and message.
            if (!response.isSuccessCode() || info == null || !info.isValid()) {
                onFailed.accept(response.getErrorCode(), response.getErrorMessage());
                return;
            }
            // Both writes happen before onSuccess runs, so work started from onSuccess can already
            // read the access info and, through getCertRule, the rules.
            AppStorage.saveConfig(AuthStore.accessKey(userId), info);
            AppStorage.saveHeader(AuthStore.rulesKey(userId, cardId), info.toRefreshInfo());
            onSuccess.run();
        }, requestError -> {
            // The request error itself is not passed on; the caller gets NET_ERROR's code and
            // message.
            ErrorCode error = ErrorCode.NET_ERROR;
            onFailed.accept(error.getCode(), error.getMessage());
        });
    }

    /**
     * QR-code auth through the shared QrCodeAuthManager queue.
     */
    public static void qrCodeAuth(String userId, String cityId, String serviceScope, String tag,
                                  CertListener certListener, final Runnable onSuccess,
                                  final SyncRuleCallback onFailed) {
        // Adapts the manager's AuthCallback to the plain Runnable and SyncRuleCallback that
        // callers pass in.
        QrCodeAuthManager.getInstance().requestAuth(userId, cityId, serviceScope, tag, new AuthCallback() {
            @Override
            public void onSuccess() {
                onSuccess.run();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onFail(boolean isNeedSessionAuth, String errorCode, String errorMsg) {
                // Arguments pass through unchanged and in order: the session-auth flag, the error
                // code, then the message. The unchecked warning is suppressed because
                // SyncRuleCallback is used as a raw type.
                onFailed.onResult(isNeedSessionAuth, errorCode, errorMsg);
            }
        });
    }
}
