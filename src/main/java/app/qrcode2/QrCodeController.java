/*
 * Produces a ride QR code for a user, city and service scope and reports it to a QrCodeListener.
 * getQrCode gives each request a tag and enters getQrCodeInternal. That method checks SDK init and
 * parameters, stores the request values in AppStorage and asks AuthStore for the auth state. When
 * auth succeeds, the rule type picks local generation (by JS or natively) or a network request;
 * otherwise the request fails, or runs session auth, QR-code auth or a rule sync, and each of
 * those calls getQrCodeInternal again with the same tag once it succeeds. The tag links the log
 * lines of all these passes and keys the per-request RetryCounter that limits how often an
 * expired-auth network error starts session auth again.
 */
package app.qrcode2;

import app.qrcode.AuthStore;
import app.qrcode.AuthTracker;
import app.qrcode.QrCodeSyncManager;
import abc.cert.CertRuleRepository;
import abc.cert.QrCertParser;
import abc.crypto.CertEncryptor;
import abc.function.ErrorCallback;
import abc.function.StringSupplier;
import abc.function.SyncRuleCallback;
import abc.function.SyncStateCallback;
import abc.listener.CertListener;
import abc.listener.QrCodeListener;
import abc.callback.SyncCallback;
import app.auth.CertRule;
import app.auth.QrcodeInfo;
import app.auth.QrcodeResponse;
import abc.api.NetworkClient;
import abc.operation.OperationType;
import abc.network.RequestError;
import abc.result.AuthCheckResult;
import abc.sdk.Analytics;
import app.sdk.SdkEntry;
import abc.exception.ServerError;
import app.storage.AppStorage;
import app.status.ErrorCode;

import com.torderix.sdk.core.util.CodecUtils;
import com.torderix.sdk.core.util.CallbackDispatcher;
import com.torderix.sdk.core.util.CertFormatter;
import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.CompressUtil;
import com.torderix.sdk.core.util.LogUtils;
import com.torderix.sdk.core.util.LogReporter;
import com.torderix.sdk.core.util.RetryCounter;
import com.torderix.sdk.core.util.RetryTask;
import com.torderix.sdk.core.util.RideCodeCore;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 二维码控制器
 *
 */
public class QrCodeController {

    /**
     * Set only by getInstance, on its first call.
     */
    private static QrCodeController instance;

    /**
     * The session-auth retry counter of each request, by its tag, so that the limit holds across
     * the passes session auth starts again. An entry goes once its request is finished.
     */
    private final Map<String, RetryCounter> retryCounters = new WeakHashMap<>();

    /**
     * Creates the controller on the first call and returns that same object on later calls.
     */
    public static QrCodeController getInstance() {
        if (instance == null) {
            instance = new QrCodeController();
        }
        return instance;
    }


    //    -------------------------------  内部实现方法区(包括内部类、匿名内部类) -------------------------------

    private static String encryptCertInfo(CertRule certRule) {
        // Returns null when analytics is off or certRule is null; generateOfflineQrCode treats
        // that null as having no cert info and falls back to native generation.
        if (!Analytics.isEnabled() || !CheckUtils.isNotNull(certRule)) {
            return null;
        }
        // The criterion type and version are joined into one string, and only that string is
        // encrypted.
        String certInfoJson = CheckUtils.concat(
                certRule.getCriterionType(),
                certRule.getCriterionVersion());
        return CertEncryptor.getInstance().encrypt(certInfoJson);
    }

    /**
     * Kept as its own method so the JS success path can wrap it in a Runnable for
     * CallbackDispatcher.
     */
    private static void notifySuccess(QrCodeListener qrListener, QrcodeInfo qrcodeInfo) {
        qrListener.onSuccess(qrcodeInfo);
    }


    /**
     * Rewrites qrcodeData in place only for format "03"; a null info, another format or empty data
     * leaves the object unchanged. onOnlineSuccess calls this before the listener sees the info.
     */
    public static void decodeQrcodeData(QrcodeInfo qrcodeInfo) {
        if (CheckUtils.isNotNull(qrcodeInfo)
                && CheckUtils.isEqual(qrcodeInfo.getQrcodeFormat(), "03")) {
            if (CheckUtils.isNotEmpty(qrcodeInfo.getQrcodeData())) {
                //先base64解码，再解压
                byte[] decodeData = CodecUtils.base64Decode(qrcodeInfo.getQrcodeData(), 2);
                qrcodeInfo.setQrcodeData(CompressUtil.decompress(decodeData));
            }
        }
    }

    /**
     * When errorCallback is null nothing happens, not even the expiry check; otherwise AuthTracker
     * sees the server code before the code and message are passed on unchanged.
     */
    private static void notifyBizError(ErrorCallback errorCallback,
                                       ServerError serverError) {
        if (errorCallback != null) {
            AuthTracker.checkAuthExpired(serverError.getErrorCode());
            errorCallback.accept(serverError.getErrorCode(),
                    serverError.getErrorMsg());
        }
    }

    /**
     * Splits failures into two kinds: a ServerError keeps its own code and message, and any other
     * RequestError becomes ErrorCode.NET_ERROR. Both go to the same errorCallback, which for
     * online generation is handleOfflineFallback.
     */
    private static void handleOnlineError(ErrorCallback errorCallback,
                                          String tag, RequestError error) {
        if (error instanceof ServerError) {
            ServerError serverError = (ServerError) error;
            // Runs synchronously on the calling thread, so the callback has run before
            // handleOnlineError returns.
            Runnable runnable = () -> notifyBizError(errorCallback, serverError);
            runnable.run();
        } else {
            error.getCause();
            // Only this non-server branch logs here; for server errors the logging is left to the
            // callback chain.
            ErrorCode errorCode = ErrorCode.NET_ERROR;
            if(errorCallback!=null){
                errorCallback.accept(errorCode.getCode(),errorCode.getMessage());
            }
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError " +
                            "failed  {online}, value:[errorCode:%s ,errorMsg:%s]",
                    tag, errorCode.getCode(), errorCode.getMessage()));
        }
    }

    /**
     * Receives every failed online attempt from onLineQrCodeWithRetry. It never switches to
     * offline generation: it either runs session auth again, which re-enters getQrCodeInternal
     * with the same tag, or passes the error to qrListener as received.
     */
    private void handleOfflineFallback(RetryCounter retryCounter, String userId,
                                       String cityId, String serviceScope, String deviceId, String token,
                                       CertListener certListener,
                                       QrCodeListener qrListener, String tag,
                                       String errorCode, String errorMsg) {
        // retryCounter is built with 1 per request, so an expired auth triggers a single
        // session-auth round before the error is passed through.
        if (AuthTracker.checkAuthExpired(errorCode)
                && !retryCounter.isOut()) {
            sessionAuthForQrCode(userId, cityId, serviceScope, deviceId, token,
                    certListener, qrListener, tag);
        } else {
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> " +
                            "onError failed (online -- isOut), value:[errorCode:%s" +
                            " ,errorMsg:%s]", tag,
                    errorCode, errorMsg));
            // For a failed server response from onRideQrCodeResponse, errorMsg here is already in
            // the combined "code,message" form.
            qrListener.onError(errorCode, errorMsg);
        }
    }

    /**
     * All controller logging goes through RideCodeCore.log with the fixed "ControllerQrCode: "
     * prefix.
     */
    private static void logInfo(String msg) {
        RideCodeCore.log("ControllerQrCode: " + msg);
    }

    /**
     * Decoding must happen before onSuccess so that the listener receives decompressed data for
     * format "03".
     */
    private static void onOnlineSuccess(String tag, QrCodeListener qrListener,
                                        QrcodeInfo qrcodeInfo) {
        logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{onLine}", tag));
        decodeQrcodeData(qrcodeInfo);
        qrListener.onSuccess(qrcodeInfo);
    }

    //----------------------二维码 鉴权--------------------------

    private static void onQrCodeAuthFailed(String tag, QrCodeListener qrListener,
                                           Boolean needSessionAuth, String errorCode, String errorMsg) {
        // needSessionAuth is only logged; the request ends with the error whatever its value.
        logInfo(String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s> Failed... " +
                        "result [errorCode:%s,errorMsg:%s, needSessionAuth:%s]",
                tag, errorCode, errorMsg, needSessionAuth));
        logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError " +
                        "failed, value:[errorCode:%s ,needSessionAuth:%s]",
                tag, errorCode, needSessionAuth));
        qrListener.onError(errorCode, errorMsg);
    }

    /**
     * Final failure of session auth. It logs, lets AuthTracker inspect the code, then ends the
     * request with the error; nothing here retries.
     */
    private static void onSessionAuthFailed(String tag, QrCodeListener qrListener,
                                            String errorCode, String errorMsg) {
        logInfo(String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s> Failed... " +
                        "result [errorCode:%s, desc:%s]",
                tag, errorCode, errorMsg));
        logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, " +
                        "value:[errorCode:%s ,errorMsg:%s]",
                tag, errorCode, errorMsg));
        AuthTracker.checkAuthExpired(errorCode);
        qrListener.onError(errorCode, errorMsg);
    }

    /**
     * Turns a raw response into one of two callbacks: the result on success, or errorCallback
     * otherwise. A null response reports RIDEQRCODE_RESULT_ISNULL without calling
     * checkAuthExpired.
     */
    private static void onRideQrCodeResponse(String tag, ErrorCallback errorCallback,
                                             SyncStateCallback syncStateCallback,
                                             QrcodeResponse response) {
        logInfo(String.format(" ----- getRideQrCodeForVolley._QrCodeResponse  <TAG:%s> ...{onLine}",
                tag));
        if (CheckUtils.isNull(response)) {
            ErrorCode errorCode = ErrorCode.RIDEQRCODE_RESULT_ISNULL;
            logInfo("<anchor>  online  response is null.");
            errorCallback.accept(errorCode.getCode(), errorCode.getMessage());
            return;
        }
        if (response.isSuccess()) {
            logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{onLine}", tag));
            syncStateCallback.onResult(response.getResult());
        } else {
            AuthTracker.checkAuthExpired(response.getErrorCode());
            // Example: code "E01" with message "token expired" reaches the callback as code "E01"
            // and message "E01,token expired".
            errorCallback.accept(response.getErrorCode(),
                    response.getErrorCode() + "," + response.getErrorMessage());
        }
    }

    /**
     * A logging wrapper around RideCodeCore.sessionAuth; sessionAuthForQrCode passes its cityId in
     * the cardId position.
     */
    private static void doSessionAuth(String tag, String userId,
                                      String cardId, CertListener certListener,
                                      Runnable onSuccess,
                                      ErrorCallback onFailed) {
        logInfo(String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s> do...", tag));
        RideCodeCore.sessionAuth(userId, cardId, certListener, onSuccess, onFailed, tag);
    }

    /**
     * Error path of JS generation. It records a JSCreateCodeFail analytics event with the inputs
     * and the cert formatted for logs, then reports CREATE_OFFLINECODE_FAIL with a fixed message,
     * so the incoming code and msg end up only in the analytics text.
     */
    private static void onOfflineGenerateError(String userId, String cardId,
                                               String serviceScope, CertRule certRule,
                                               QrCodeListener qrListener,
                                               String tag, String msg) {
        String errInfo = String.format("getQrcodebyJs error! >>" +
                        " _qrCodeResult or _qrCodeResult.getQrcodeData is null{tag:%s,msg:%s}!  [userId:%s, cardId:%s,  " +
                        "serviceScope:%s, certInfo:%s]", tag, msg, userId, cardId,
                serviceScope, CertFormatter.toLogString(certRule));
        Analytics.logEvent("JSCreateCodeFail", "info",
                OperationType.GENCODE.getCode(), errInfo);
        qrListener.onError(ErrorCode.CREATE_OFFLINECODE_FAIL.
                getCode(), "生成二维码失败");
    }

    /**
     * Result handler for JS generation. A null info or null data counts as failure: it logs the
     * same JSCreateCodeFail event and reports CREATE_OFFLINECODE_FAIL.
     */
    private static void onOfflineSuccess(String userId, String cardId,
                                         String serviceScope, CertRule certRule,
                                         String tag,
                                         QrCodeListener qrListener,
                                         QrcodeInfo qrcodeInfo) {
        if (qrcodeInfo == null || qrcodeInfo.getQrcodeData() == null) {
            String errInfo = String.format("getQrcodebyJs error! >>" +
                            " _qrCodeResult or _qrCodeResult.getQrcodeData is null![userId:%s, cardId:%s,  " +
                            "serviceScope:%s, certInfo:%s]", userId, cardId,
                    serviceScope, CertFormatter.toLogString(certRule));
            Analytics.logEvent("JSCreateCodeFail", "info",
                    OperationType.GENCODE.getCode(), errInfo);
            ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> " +
                            "onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                    tag, errorCode.getCode(), "生成二维码失败"));
            qrListener.onError(errorCode.getCode(), "生成二维码失败");
        } else {
            // The per-user, per-card count rises only for a usable code, and before the listener
            // is told.
            AppStorage.incrementCount(userId, cardId);
            logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{offline}", tag));
            Runnable runnable = () -> notifySuccess(qrListener, qrcodeInfo);
            // Success is dispatched through CallbackDispatcher, while the native path in
            // generateOfflineQrCode calls onSuccess directly on the current thread.
            CallbackDispatcher.dispatch(runnable);
        }
    }

    /**
     * A logging wrapper around RideCodeCore.qrCodeAuth; tag is passed in after serviceScope, in
     * the order that call takes.
     */
    private static void doQrCodeAuth(String tag, String userId, String cityId,
                                     String serviceScope, CertListener certListener,
                                     Runnable onSuccess,
                                     SyncRuleCallback onFailed) {
        logInfo(String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s> do...", tag));
        RideCodeCore.qrCodeAuth(userId, cityId, serviceScope, tag, certListener, onSuccess, onFailed);
    }

    /**
     * Sends the network request once userId, cityId and serviceScope are non-empty and certRule is
     * non-null. The response goes to onRideQrCodeResponse and transport errors to
     * handleOnlineError, and both end in onSuccess or onFailed. Bad parameters go straight to
     * onFailed with CREATE_OFFLINECODE_FAIL.
     */
    private void onLineQrCodeGenerate(String userId, String cityId, String serviceScope,
                                      String deviceId, String token, CertRule certRule,
                                      CertListener certListener,
                                      SyncStateCallback<QrcodeInfo> onSuccess,
                                      ErrorCallback<String, String> onFailed, String tag) {
        logInfo(String.format("----- onLineQrCodeGenerate. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag, userId, cityId, serviceScope));
        if (CheckUtils.allNotEmpty(userId, cityId, serviceScope) && !CheckUtils.isNull(certRule)) {
            NetworkClient.getRideQrCode(userId, cityId, serviceScope, deviceId, token,
                    response -> onRideQrCodeResponse(tag, onFailed, onSuccess, response),
                    error -> handleOnlineError(onFailed, tag, error));
            // The result arrives later through the two callbacks, so the method returns right
            // away.
            return;
        }
        onFailed.accept(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(),
                "生成二维码失败,参数错误.");
    }

    /**
     * Last branch of getQrCodeInternal. It syncs the rules for this user, city and scope, then
     * restarts the whole flow with the same tag.
     */
    private void retryOnlineQrCode(String userId, String cityId, String serviceScope,
                                   String deviceId, String token, CertListener certListener,
                                   QrCodeListener qrListener, String tag) {
        QrCodeSyncManager.getInstance().requestSync(userId, cityId, serviceScope,
                tag, new SyncCallback() {
                    @Override
                    public void onSuccess() {
                        // getQrCodeInternal checks the auth state again from scratch, so the next
                        // branch depends on what the sync changed.
                        getQrCodeInternal(userId, cityId, serviceScope, deviceId,
                                token, certListener, qrListener, tag);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        if (CheckUtils.isNotNull(qrListener)) {
                            // Keeps the sync failure code but replaces its message with a fixed
                            // text.
                            qrListener.onError(code, "规则同步失败.");
                        }
                    }

                    @Override
                    public void onNeedSessionAuth() {
                        // Takes the same path as onSuccess; getQrCodeInternal then chooses session
                        // auth itself from the fresh auth state.
                        getQrCodeInternal(userId, cityId, serviceScope, deviceId,
                                token, certListener, qrListener, tag);
                    }
                });
    }

    /**
     * Runs QR-code auth through a RetryTask. On success it re-enters getQrCodeInternal with the
     * same tag; on failure the request ends through onQrCodeAuthFailed.
     */
    private void qrCodeAuthThenGenerate(String userId, String cityId, String serviceScope,
                                         String deviceId, String token, CertListener certListener,
                                         QrCodeListener qrListener, String tag) {
        logInfo(String.format("----- qrCodeAuthForGetQrCode. <TAG:%s> " +
                        " param: [userId:%s, cityId:%s, serviceScope:%s]", tag,
                userId, cityId, serviceScope));
        Runnable authSuccessAction = () -> onQrCodeAuthSuccess(tag, userId, cityId, serviceScope,
                deviceId, token, certListener, qrListener);
        SyncRuleCallback<Boolean, String, String> authFailAction =
                (needSessionAuth, errCode, errMsg) -> onQrCodeAuthFailed(tag,
                        qrListener, needSessionAuth, errCode, errMsg);
        RetryTask authTask = new RetryTask(0);
        // wrapAuthFailure must run before setTask, because the task lambda captures the wrapped
        // callback, so failures pass through the RetryTask before they reach authFailAction.
        SyncRuleCallback finalFailAction = authTask.wrapAuthFailure(authFailAction);
        authTask.setTask(() -> doQrCodeAuth(tag, userId, cityId, serviceScope, certListener,
                authSuccessAction, finalFailAction));
        // Nothing runs until start; building the task and its callbacks has no effect on its own.
        authTask.start();
    }

    /**
     * Same shape as qrCodeAuthThenGenerate, but for session auth. It is reached from
     * getQrCodeInternal when no cached auth exists for the user, and from handleOfflineFallback
     * after an expired-auth network error.
     */
    private void sessionAuthForQrCode(String userId, String cityId, String serviceScope,
                                       String deviceId, String token, CertListener certListener,
                                       QrCodeListener qrListener, String tag) {
        logInfo(String.format("----- sessionAuthForGetQrCode. <TAG:%s> " +
                        " param: [userId:%s, cityId:%s, serviceScope:%s]", tag,
                userId, cityId, serviceScope));
        //1.请求成功的处理
        Runnable onSessionAuthSuccess =
                () -> onSessionAuthSuccess(tag, userId, cityId, serviceScope,
                        deviceId, token, certListener, qrListener);

        ErrorCallback<String, String> onSessionAuthFailed = (errCode, errMsg) ->
                onSessionAuthFailed(tag, qrListener, errCode, errMsg);

        RetryTask authTask = new RetryTask(0);
        // The wrapped callback has to exist before setTask, since the task lambda captures it.
        ErrorCallback finalErrorCallback = authTask.wrapErrorCallback(onSessionAuthFailed);
        authTask.setTask(() -> doSessionAuth(tag, userId, cityId, certListener,
                onSessionAuthSuccess, finalErrorCallback));
        authTask.start();
    }

    /**
     * After session auth succeeds, the whole request runs again so that the auth state, rule type
     * and cert rule are read fresh.
     */
    private void onSessionAuthSuccess(String tag, String userId,
                                       String cityId, String serviceScope,
                                       String deviceId, String token,
                                       CertListener certListener,
                                       QrCodeListener qrListener) {
        logInfo(String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s> Success...", tag));
        //2.成功后，重新请求自身
        getQrCodeInternal(userId, cityId, serviceScope,
                deviceId, token, certListener, qrListener, tag);
    }

    /**
     * An empty result makes generateOfflineQrCode try the encrypted cert info instead.
     */
    private static String buildCertJson(CertRule certRule) {
        return new QrCertParser(certRule).getCertJson();
    }

    /**
     * Online generation with a bounded session-auth retry. It is called only from
     * getQrCodeInternal, so access to retryCounters always happens under the controller's lock.
     */
    private void onLineQrCodeWithRetry(String userId, String cityId, String serviceScope,
                                        String deviceId, String token, CertRule certRule,
                                        CertListener certListener,
                                        QrCodeListener qrListener, String tag) {
        logInfo(String.format("----- onLineQrCodeGenerateWithCertInfoWithRetry. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag, userId, cityId, serviceScope));
        if (CheckUtils.allNotEmpty(userId, cityId, serviceScope) && !CheckUtils.isNull(certRule)) {
            // Every pass of one request carries the same tag, so on later passes computeIfAbsent
            // returns the counter created on the first pass instead of a new one.
            RetryCounter retryCounter = retryCounters.computeIfAbsent(tag, k -> new RetryCounter(1));
            SyncStateCallback<QrcodeInfo> onSuccess = info -> onOnlineSuccess(tag, qrListener, info);
            ErrorCallback<String, String> onFailed = (errorCode, errorMsg) ->
                    handleOfflineFallback(retryCounter, userId, cityId, serviceScope,
                            deviceId, token, certListener, qrListener, tag,
                            errorCode, errorMsg);
            // Wrapped in a Runnable but run at once on the current thread; the network callbacks
            // then arrive asynchronously.
            Runnable request = () -> runOnLineQrCodeGenerate(userId, cityId, serviceScope,
                    deviceId, token, certRule, certListener, onSuccess, onFailed, tag);
            request.run();
            return;
        }
        // Reached for a null certRule: getQrCodeInternal has already rejected empty user, card and
        // scope values. It reports CREATE_OFFLINECODE_FAIL rather than PARAMETER_ERROR.
        ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
        logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> " +
                        "onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                tag, errorCode.getCode(),
                "生成二维码失败,参数错误."));
        qrListener.onError(errorCode.getCode(), "生成二维码失败,参数错误.");
    }

    /**
     * Passes everything through to onLineQrCodeGenerate, with raw callback types.
     */
    private void runOnLineQrCodeGenerate(String userId, String cityId, String serviceScope,
                                         String deviceId, String token, CertRule certRule,
                                         CertListener certListener, SyncStateCallback onSuccess,
                                         ErrorCallback onFailed, String tag) {
        onLineQrCodeGenerate(userId, cityId, serviceScope, deviceId, token, certRule,
                certListener, onSuccess, onFailed, tag);
    }

    /**
     * After QR-code auth succeeds, the request runs again from getQrCodeInternal with the same
     * tag.
     */
    private void onQrCodeAuthSuccess(String tag, String userId,
                                     String cityId, String serviceScope,
                                     String deviceId, String token,
                                     CertListener certListener,
                                     QrCodeListener qrListener) {
        logInfo(String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s>  Success...", tag));
        getQrCodeInternal(userId, cityId, serviceScope,
                deviceId, token, certListener, qrListener, tag);
    }

    /**
     * Public entry point, synchronized on the controller like getQrCodeInternal. The deviceId and
     * token arguments land in getQrCodeInternal's interfaceVersion and phoneModelAndVersion
     * positions, and in that order they are forwarded to the generators.
     */
    public synchronized void getQrCode(String userId, String cityId, String serviceScope,
                                       String deviceId, String token, CertListener certListener,
                                       QrCodeListener qrListener) {
        // Each call gets a new tag such as "getQrCode-" followed by the id from AuthTracker. The
        // tag is a new String object, and retryCounters holds its keys weakly.
        String tag = new StringBuffer("getQrCode-").append(AuthTracker.newRequestId()).toString();
        logInfo(String.format(">>> getQrCode. <TAG:%s> ", tag));
        getQrCodeInternal(userId, cityId, serviceScope, deviceId, token, certListener, qrListener, tag);
    }

    //---------------------- QrcodeInfo  离线----------------------------------------

    public void generateOfflineQrCode(String userId, String cityId, String serviceScope,
                                      String deviceId, String token, CertRule certRule,
                                      CertListener certListener,
                                      QrCodeListener qrListener, String tag) {
        // Generates the code locally. JS generation is used when cert info is available, which
        // makes the result asynchronous; otherwise native generation returns its result
        // synchronously. Every outcome ends in exactly one listener call.
        logInfo(String.format("----- offLineQrCodeGenerate. <TAG:%s>  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tag, userId, cityId, serviceScope));
        // Rejects an empty user, city or scope or a null certRule with CREATE_OFFLINECODE_FAIL
        // before any generation work.
        if (!CheckUtils.allNotEmpty(userId, cityId, serviceScope) ||
                CheckUtils.isNull(certRule)) {
            ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> " +
                            "onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                    tag, errorCode.getCode(),
                    "生成二维码失败,参数错误."));
            qrListener.onError(errorCode.getCode(), "生成二维码失败,参数错误.");
            return;
        }

        //#1 第一步 获取证书信息
        StringSupplier getCertJsonInfo = () -> buildCertJson(certRule);

        // Called only when the plain cert JSON is empty, so encryption is skipped whenever
        // QrCertParser yields JSON.
        StringSupplier getEncryptCert =
                () -> encryptCertInfo(certRule);


        //先获取证书信息
        String certJsonInfo = getCertJsonInfo.get();
        // certInfo starts as the plain JSON and is replaced only when that JSON is empty.
        String certInfo = certJsonInfo;

        //无证书信息，则获取加密证书
        if (CheckUtils.isEmpty(certJsonInfo)) {
            // Can still be null, when analytics is off, which sends the request to the native
            // branch below.
            certInfo = getEncryptCert.get();
        }

        //#2 有证书信息时，通过Js生成二维码(异步)
        if (CheckUtils.isNotEmpty(certInfo)) {
            // certInfo decides only the branch; the JS generator receives it together with the
            // same user, city, token, device and scope values as the native call.
            RideCodeCore.generateQrCodeByJs(certInfo, userId, cityId, token,
                    deviceId, serviceScope, certRule,
                    (qrcodeInfo) -> {
                        onOfflineSuccess(userId, cityId, serviceScope, certRule,
                                tag, qrListener, qrcodeInfo);
                    },
                    (errCode, msg) -> {
                        // The JS error code and message travel in the tag and msg positions of
                        // onOfflineGenerateError, so they appear only in its analytics text.
                        onOfflineGenerateError(userId, cityId, serviceScope,
                                certRule, qrListener, errCode, msg);
                    });
        } else {
            //#3 其他情况 走原生 返回二维码(同步)
            QrcodeInfo qrcodeInfo = RideCodeCore.generateQrCode(userId, cityId,
                    token, deviceId, serviceScope, certRule);

            // Native generation fails on a null result or null data and logs a
            // PrimordialCreateCodeFail event, so native failures are told apart from
            // JSCreateCodeFail.
            if (qrcodeInfo == null ||
                    qrcodeInfo.getQrcodeData() == null) {
                String errInfo = String.format("getQrcode error! >>" +
                                " _qrCodeResult or _qrCodeResult.getQrcodeData is null![userId:%s, cardId:%s,  " +
                                "serviceScope:%s, certInfo:%s]", userId, cityId,
                        serviceScope, CertFormatter.toLogString(certRule));
                Analytics.logEvent("PrimordialCreateCodeFail","info"
                    ,OperationType.GENCODE.getCode(),errInfo);
                ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
                logInfo(String.format("<<< getQrCode >_<|||. <TAG:%s> " +
                                "onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]",
                        tag, errorCode.getCode(),
                        "生成二维码失败"));
                qrListener.onError(errorCode.getCode(), "生成二维码失败");
            } else {
                // As in the JS path, the count rises only for a usable code.
                AppStorage.incrementCount(userId, cityId);
                logInfo("qrCodeDATA length: " + qrcodeInfo.getQrcodeData().length());
                logInfo(String.format("<<< getQrCode ^_^. <TAG:%s> ...{offline}", tag));
                // Called directly on the current thread, without CallbackDispatcher.
                qrListener.onSuccess(qrcodeInfo);
            }
        }
    }

    /**
     * Central dispatcher, entered by getQrCode and again after every successful auth or rule sync.
     * It checks init and parameters, stores the request values, then branches on AuthStore's
     * result in a fixed order: success, error, no cached auth, needSessionAuth, and otherwise a
     * rule sync.
     */
    synchronized void getQrCodeInternal(String userId, String cardId,
                                             String serviceScope, String interfaceVersion,
                                             String phoneModelAndVersion, CertListener certListener,
                                             QrCodeListener qrListener, String tag) {
        logInfo(String.format("----- getQrCode. <TAG:%s> param: [userId:%s, cityId:%s, serviceScope:%s]", tag, userId, cardId, serviceScope));

        // Init is checked before the parameters, so an uninitialized SDK reports INIT_FAIL even
        // for empty arguments.
        if (!SdkEntry.isInitialized()) {
            ErrorCode errorCode = ErrorCode.INIT_FAIL;
            logInfo(
                    String.format(
                            "<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]",
                            tag, errorCode.getCode(), errorCode.getMessage()));
            qrListener.onError(errorCode.getCode(), errorCode.getMessage());
            return;
        }
        // Any empty user, card or scope ends the request with PARAMETER_ERROR before AppStorage is
        // touched.
        if (!CheckUtils.allNotEmpty(userId, cardId, serviceScope)) {
            ErrorCode errorCode = ErrorCode.PARAMETER_ERROR;
            logInfo(
                    String.format(
                            "<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]",
                            tag, errorCode.getCode(), errorCode.getMessage()));
            qrListener.onError(errorCode.getCode(), errorCode.getMessage());
            return;
        }

        // Clearing first means values saved by an earlier request cannot outlive this one; the
        // saves below then store this request's values again on every pass.
        AppStorage.clearSessionValues();
        // saveBothValues receives phoneModelAndVersion first, then interfaceVersion.
        AppStorage.saveBothValues(phoneModelAndVersion, interfaceVersion);
        AppStorage.saveSessionToken(userId);
        AppStorage.saveDeviceId(cardId);
        AppStorage.saveUserToken(serviceScope);

        // Only success, hasError, needSessionAuth and errorCode are read from this result; the
        // branches below test them in that order.
        AuthCheckResult authCheck = AuthStore.checkAuthState(userId, cardId, serviceScope);
		if(authCheck.success) {
            String ruleType = CertRuleRepository.getInstance()
                    .getRuleTypeFor(userId, cardId);

            //获取证书信息
            CertRule certRule = RideCodeCore.getCertRule(userId, cardId, serviceScope);
            //log ruleType
            RideCodeCore.log(String.format("---getQrCode--- ruleType:%s", ruleType));
            // ruleType "01" goes to local generation and "02" to online generation. Any other
            // value, null included, is reported and rejected.
            if ("01".equals(ruleType)) {
                generateOfflineQrCode(userId, cardId, serviceScope, interfaceVersion,
                        phoneModelAndVersion, certRule, certListener, qrListener, tag);
            } else if ("02".equals(ruleType)) {
                onLineQrCodeWithRetry(userId, cardId, serviceScope,
                        interfaceVersion, phoneModelAndVersion, certRule, certListener,
                        qrListener, tag);
            } else {
                // The unsupported type is reported to LogReporter with its value and then sent to
                // the listener as CREATE_OFFLINECODE_FAIL.
                LogReporter.report("w", "BwtRideCodeSdk",
                        "getQrcode", "生成二维码失败:发码类型不支持! ruleType:" + ruleType);
                //发码类型不支持
                qrListener.onError(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(),
                        "生成二维码失败,发码类型不支持!");
                LogUtils.debug("-->发码类型不支持");
            }
            return;
        }

		if(authCheck.hasError) {
			// The auth error code is mapped to an ErrorCode, and the raw code is also sent as the
			// message.
			ErrorCode errCode = ErrorCode.fromCode(authCheck.errorCode);
			if(errCode == ErrorCode.SDK_ERROR) {
				// Example: when authCheck.errorCode maps to SDK_ERROR, the listener gets
				// CREATE_OFFLINECODE_FAIL's code with the raw code as its message.
				errCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
			}
            logInfo(String.format(
                            "<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]",
                            tag, errCode.getCode(), authCheck.errorCode));
			qrListener.onError(errCode.getCode(), authCheck.errorCode);
			return;
		}

		// Without cached auth for the user, session auth runs first, before needSessionAuth is
		// looked at.
		if(!AuthStore.hasCachedAuth(userId)){
            sessionAuthForQrCode(userId, cardId, serviceScope, interfaceVersion,
                    phoneModelAndVersion, certListener, qrListener, tag);
            return;
        }

		// A needSessionAuth result runs QR-code auth, not session auth; session auth here is
		// reached only through the missing-cache branch above.
		if(authCheck.needSessionAuth) {
            qrCodeAuthThenGenerate(userId, cardId, serviceScope, interfaceVersion,
                    phoneModelAndVersion, certListener, qrListener, tag);
            return;
        }

		// Reached when auth did not succeed, no error was reported, cached auth exists and
		// needSessionAuth is false.
		retryOnlineQrCode(userId, cardId, serviceScope, interfaceVersion,
                phoneModelAndVersion, certListener, qrListener, tag);
    }

}
