/*
 * Produces a ride QR code for a TravelRequest and reports it through a ResultCallback, re-running
 * its checks after every authentication step. requestQrCode tags the request with a fresh
 * placeholder and enters initAndRequest, whose Flow runs an initialization check and then an
 * access check. A passing access check picks a generation path by rule type; missing session or
 * QR-code auth starts that auth, and on success calls initAndRequest again with the same
 * placeholder. Rule type "01" generates the code through SdkUtils, by script when the certificate
 * yields JSON and directly otherwise; "02" requests it through QrCodeApi and unpacks format "03"
 * data. On that server path an auth-expired error starts session auth again unless the
 * placeholder's RetryLimiter reports isOut, so the limiters map is the state carried between
 * passes of one request.
 */
package abc.qrcode;

import abc.access.AccessManager;
import app.qrcode.AuthTracker;
import abc.callback.ResultCallback;
import abc.cert.CertJsonBuilder;
import abc.cert.RuleTypeManager;
import abc.functions.BiCallback;
import abc.flow.Flow;
import abc.function.StringSupplier;
import abc.functions.TriCallback;
import abc.functions.ValueCallback;
import abc.log.RemoteLogger;
import abc.core.QrCodeManager;
import app.access.QrCodeInfo;
import app.access.QrCodeResponse;
import app.access.RuleConfig;
import app.access.TravelRequest;
import abc.network.RequestError;
import abc.exception.ServerError;
import abc.network.QrCodeApi;
import abc.result.AccessIdResult;
import app.status.ErrorCode;
import app.status.NativeStorage;

import com.torderix.go.go.qd.CallbackGuard;
import com.torderix.go.go.qd.CodecUtils;
import com.torderix.go.go.qd.ErrorReporter;
import com.torderix.go.go.qd.GzipUtils;
import com.torderix.go.go.util.JsonUtils;
import com.torderix.go.go.qd.LogUtils;
import com.torderix.go.go.util.ParamChecker;
import com.torderix.go.go.qd.RetryLimiter;
import com.torderix.go.go.qd.SdkUtils;
import com.torderix.go.go.qd.ThreadUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 获取乘车码、获取二维码的业务控制类
 */
public class QrCodeController {

    /**
     * 获取二维码控制器单例
     */
    private static QrCodeController controller;

    /**
     * The session-auth retry limiter of each request, by its placeholder, so that the limit holds
     * across the passes session auth starts again. An entry goes once its request is finished.
     */
    private final Map<String, RetryLimiter> limiters = new WeakHashMap<>();

    /**
     * Creates the controller on first call and returns the same one afterwards, so the limiters
     * map is shared by every request that goes through getInstance.
     */
    public static QrCodeController getInstance() {
        if (controller == null) {
            controller = new QrCodeController();
        }
        return controller;
    }

    /**
     * 生成码解码
     */
    public static void decodeQrcodeData(QrCodeInfo qrCodeResult) {
        String data;
        // Only format "03" with non-empty data is touched; a null result, another format or empty
        // data is left as is. The data is read inside the condition only after the first two
        // checks pass, then decoded to bytes, gunzipped and written back into the same object, so
        // the caller's QrCodeInfo changes in place.
        if (ParamChecker.isNotNull(qrCodeResult) && ParamChecker.isEqual(qrCodeResult.getQrcodeFormat(), "03") && ParamChecker.isNotEmpty((data = qrCodeResult.getQrcodeData()))) {
            byte[] hex = CodecUtils.decode(data, 2);
            String deGzipStr = GzipUtils.decompress(hex);
            qrCodeResult.setQrcodeData(deGzipStr);
        }
    }

    /*
     * 二维码鉴权：
     *  鉴权成功，重新进入发码流程
     *      失败，返回失败信息
     */
    private void startQrCodeAuth(TravelRequest request, ResultCallback callback, String placeholder) {
        // Success re-enters initAndRequest with the same placeholder; failure goes to the caller
        // whatever needSessionAuth says, since onQrCodeAuthFailed only logs that flag.
        Runnable success = () -> onQrCodeAuthSuccess(request, placeholder, callback);
        TriCallback failure = (TriCallback<Boolean, String, String>) (needSessionAuth, errorCode, errorMsg) -> onQrCodeAuthFailed(request, placeholder, callback, needSessionAuth, errorCode, errorMsg);
        CallbackGuard wrapper = new CallbackGuard(0);
        // Only the failure callback is wrapped by the guard; the success runnable reaches
        // runQrCodeAuth unwrapped.
        TriCallback wrappedFailure = wrapper.wrapTriCallback(failure);
        wrapper.setTask(() -> runQrCodeAuth(request, placeholder, success, wrappedFailure));
        wrapper.start();

    }

    /**
     * 证书信息转为 JSON 字符串
     */
    private static String toJsonString(RuleConfig cert) {
        CertJsonBuilder jsonObject = new CertJsonBuilder(cert);
        return jsonObject.build();
    }

    /*
     * 会话鉴权：
     *  鉴权成功，重新进入发码流程
     *      失败，返回失败信息
     */
    private void startSessionAuth(TravelRequest request, ResultCallback callback, String placeholder) {
        // On success the whole check runs again through initAndRequest; on failure the error goes
        // to the caller after an auth-expiry check on its code.
        Runnable success = () -> onSessionAuthSuccess(request, placeholder, callback);
        BiCallback failure = ((BiCallback<String, String>) (errorCode, errorMsg) -> onSessionAuthFailed(request, placeholder, callback, errorCode, errorMsg));
        CallbackGuard wrapper = new CallbackGuard(0);
        BiCallback wrappedFailure = wrapper.wrapBiCallback(failure);
        wrapper.setTask(() -> runSessionAuth(request, placeholder, success, wrappedFailure));
        wrapper.start();
    }

    /**
     * 第二种发码模式
     */
    private void generateSecondTypeCode(TravelRequest request, RuleConfig certInfo, ResultCallback callback, String placeholder) {
        // A null request or certificate ends here with CREATE_OFFLINECODE_FAIL before any limiter
        // is created for the placeholder.
        if (ParamChecker.isNull(request) || ParamChecker.isNull(certInfo)) {
            ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]", placeholder, errorCode.getCode(), "生成二维码失败,参数错误."));
            callback.onFail(errorCode.getCode(), "生成二维码失败,参数错误.");
            return;
        }
        // The limiter is looked up by placeholder, so the passes that session auth starts for one
        // request share a single limiter instead of each getting a fresh one.
        RetryLimiter ret = limiters.computeIfAbsent(placeholder, k -> new RetryLimiter(1));
        ValueCallback<QrCodeInfo> onSuccess = qrCodeResult -> onQrCodeSuccess(request, placeholder, callback, qrCodeResult);
        BiCallback onFail = (BiCallback<String, String>) (errorCode, errorMsg) -> onOnlineFailure(ret, request, callback, placeholder, errorCode, errorMsg);

        // The runnable runs at once on the calling thread; the outcome reaches the caller only
        // through onSuccess or onFail.
        Runnable runnable = () -> runOfflineFallback(request, certInfo, onSuccess, onFail, placeholder);
        runnable.run();
    }

    private void onOnlineFailure(RetryLimiter ret, TravelRequest request, ResultCallback callback, String placeholder, String errorCode, String errorMsg) {
        // Session auth is started again only when the code counts as auth-expired and the limiter
        // is not out; any other error, or an expired one past the limit, goes to the caller with
        // its code and message unchanged.
        if (AuthTracker.checkAuthExpired(errorCode) && !ret.isOut()) {
            startSessionAuth(request, callback, placeholder);
        } else {
            logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed (online -- isOut), value:[errorCode:%s ,errorMsg:%s]", placeholder, errorCode, errorMsg));
            callback.onFail(errorCode, errorMsg);
        }
    }


    private void runOfflineFallback(TravelRequest request, RuleConfig certInfo, ValueCallback onSuccess, BiCallback onFailed, String placeholder) {
        requestQrCodeWithFallback(request, certInfo, onSuccess, onFailed, placeholder);
    }

    /**
     * 获取二维码，生成码
     *
     * @param request        乘车信息
     * @param certInfo       证书信息
     * @param resultCallback 生成回调接口
     * @param placeholder    占位符
     */
    public void generateOfflineCode(TravelRequest request, RuleConfig certInfo, final ResultCallback resultCallback, String placeholder) {

        // request must not be null here, because isComplete is called on it before certInfo is
        // checked.
        if (!request.isComplete() || ParamChecker.isNull(certInfo)) {
            ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]", request.getPlaceholder(), errorCode.getCode(), "生成二维码失败,参数错误."));
            resultCallback.onFail(errorCode.getCode(), "生成二维码失败,参数错误.");
            return;
        }

        StringSupplier supplier = new StringSupplier() {
            @Override
            public String get() {
                return toJsonString(certInfo);
            }
        };

        // A non-empty certificate JSON selects script generation with callbacks; an empty one
        // falls back to the synchronous SdkUtils.generateQrCode, whose result is handled inline
        // below.
        String jsonString = supplier.get();
        if (ParamChecker.isNotEmpty(jsonString)) {
            SdkUtils.generateQrCodeByJs(jsonString, request, certInfo,
                    qrCodeData -> onOfflineQrCodeResult(request, certInfo, placeholder, resultCallback, qrCodeData),
                    (tag, msg) -> onOfflineQrCodeFailed(request, certInfo, resultCallback, tag, msg)
            );
        } else {
            QrCodeInfo result = SdkUtils.generateQrCode(request, certInfo);
            // A null result or null data counts as failure; empty but non-null data does not.
            if (result == null || result.getQrcodeData() == null) {
                String format = "getQrcode error! >> _qrCodeResult or _qrCodeResult.getQrcodeData is null![info:%s, certInfo:%s]";
                String msg = JsonUtils.toJson(request);
                String certMsg = JsonUtils.toJson(certInfo);
                String.format(format, msg, certMsg);
                ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
                logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]", placeholder, errorCode.getCode(), "生成二维码失败"));
                resultCallback.onFail(errorCode.getCode(), "生成二维码失败");
            } else {
                // The joined ids are stored only once a usable code exists, and before the caller
                // hears of success.
                NativeStorage.saveCertId(request.concatIds());

                logInfo(request, "qrCodeDATA: " + result.getQrcodeData());

                logInfo(request, String.format("<<< getQrCode ^_^. <TAG:%s> ...{offline}", placeholder));
                // Success is delivered on the calling thread in this branch, unlike the script
                // path, which posts it through ThreadUtils.
                resultCallback.onSuccess(result);
            }
        }
    }


    /**
     * Applies the same null checks as the synchronous branch of generateOfflineCode; tag carries
     * the placeholder passed in from there.
     */
    private static void onOfflineQrCodeResult(TravelRequest request, RuleConfig certInfo, String tag, ResultCallback callback, QrCodeInfo qrCodeResult) {

        if (qrCodeResult == null || qrCodeResult.getQrcodeData() == null) {
            String format = "getQrcodebyJs error! >> _qrCodeResult or _qrCodeResult.getQrcodeData is null![info:%s, certInfo:%s]";
            String msg = JsonUtils.toJson(request);
            String certMsg = JsonUtils.toJson(certInfo);
            String.format(format, msg, certMsg);
            ErrorCode errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
            logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {offline}, value:[errorCode:%s ,errorMsg:%s]", tag, errorCode.getCode(), "生成二维码失败"));
            callback.onFail(errorCode.getCode(), "生成二维码失败");
        } else {

            NativeStorage.saveCertId(request.concatIds());
            logInfo(request, String.format("<<< getQrCode ^_^. <TAG:%s> ...{offline}", tag));
            // Success is posted through ThreadUtils instead of called directly, while failures
            // here and in onOfflineQrCodeFailed reach the callback on whatever thread delivered
            // the script result.
            ThreadUtils.post(() -> notifySuccess(callback, qrCodeResult));
        }

    }

    private static void notifySuccess(ResultCallback callback, QrCodeInfo qrCodeResult) {
        callback.onSuccess(qrCodeResult);
    }

    /**
     * Any script error, whatever its tag and message, reaches the caller as
     * CREATE_OFFLINECODE_FAIL with a fixed message.
     */
    private static void onOfflineQrCodeFailed(TravelRequest request, RuleConfig certInfo, ResultCallback callback, String tag, String msg) {
        String format = "getQrcodebyJs error! >> _qrCodeResult or _qrCodeResult.getQrcodeData is null{tag:%s,msg:%s}!  [[info:%s, certInfo:%s]";
        String.format(format, tag, msg, JsonUtils.toJson(request), JsonUtils.toJson(certInfo));
        callback.onFail(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "生成二维码失败");
    }

    /**
     * 按发码类型生成二维码
     */
    private void generateByRuleType(TravelRequest request, ResultCallback callback, String placeholder) {
        // NativeStorage.prepare runs before the rule type and certificate are read, and the rule
        // type is looked up by the request's joined ids.
        NativeStorage.prepare(request);
        String ruleType = RuleTypeManager.getInstance().getRuleType(request.concatIds());
        RuleConfig certInfo = SdkUtils.getCertInfo(request);
        SdkUtils.logDebug(String.format("---getQrCode--- ruleType:%s", ruleType));
        // Only "01" and "02" are handled; any other value, including null, is logged remotely and
        // fails with CREATE_OFFLINECODE_FAIL.
        if ("01".equals(ruleType)) {
            generateOfflineCode(request, certInfo, callback, placeholder);
        } else if ("02".equals(ruleType)) {
            generateSecondTypeCode(request, certInfo, callback, placeholder);
        } else {
            RemoteLogger.of(request)
                    .log("w", "BwtRideCodeSdk", "getQrcode",
                            "生成二维码失败:发码类型不支持! ruleType:" + ruleType);
            callback.onFail(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "生成二维码失败,发码类型不支持!");
            LogUtils.debug("-->发码类型不支持");
        }
    }

    /**
     * 1.请求二维码（生成码功能）
     */
    public synchronized void requestQrCode(TravelRequest request, ResultCallback resultCallback) {
        // Each call gets a fresh placeholder; every later pass for this request, including those
        // after auth, reuses it, which is what ties one limiter to one request.
        String placeholder = ("getQrCode-" + AuthTracker.newRequestId());
        logInfo(request, String.format(">>> getQrCode. <TAG:%s> ", placeholder));
        initAndRequest(request, resultCallback, placeholder);
    }

    /**
     * 初始化和请求二维码
     */
    synchronized void initAndRequest(TravelRequest request, ResultCallback resultCallback, String placeholder) {
        final Flow.Step action = (controller, callback) -> {
            //判断是否初始化
            boolean initialized = QrCodeManager.getInstance().isInitialized();
            if (initialized) {
                // Only when initialized is controller.execute called; otherwise INIT_FAIL is
                // reported and the caller fails without it being called.
                controller.execute(callback);
            } else {
                ErrorCode errorCode = ErrorCode.INIT_FAIL;
                BiCallback failed = (BiCallback<TravelRequest, String>) (request1, msg) -> logInfo(request1, msg);
                ErrorReporter.report(failed, request, errorCode);
                resultCallback.onFail(errorCode.getCode(), errorCode.getMessage());
            }
        };

        Flow.Step result = (controller, callback) -> {
            AccessIdResult check = AccessManager.checkAccess(request);
            if (check.success) {
                generateByRuleType(request, resultCallback, placeholder);
            } else {
                if (check.hasError) {
                    ErrorCode errorCode = ErrorCode.fromCode(check.error);
                    // SDK_ERROR reaches the caller as CREATE_OFFLINECODE_FAIL while the message
                    // stays check.error; any other mapped code passes through as is.
                    if (errorCode == ErrorCode.SDK_ERROR) {
                        errorCode = ErrorCode.CREATE_OFFLINECODE_FAIL;
                    }
                    logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]", placeholder, errorCode.getCode(), check.error));
                    resultCallback.onFail(errorCode.getCode(), check.error);
                    return;
                }

                // Session auth comes first and QR-code auth is tried only once the session is
                // authed. If neither is needed yet access still did not succeed, the whole flow
                // starts over with the same placeholder.
                boolean authed = AccessManager.isSessionAuthed(request);
                if (!authed) {
                    startSessionAuth(request, resultCallback, placeholder);
                } else {
                    if (check.needQrCodeAuth) {
                        startQrCodeAuth(request, resultCallback, placeholder);
                    } else {
                        initAndRequest(request, resultCallback, placeholder);
                    }
                }
            }
        };

        // Steps are chained in this order: the initialization check, then the access check.
        new Flow(action)
                .then(result)
                .start();
    }

    private static void logInfo(TravelRequest request, String msg) {
        SdkUtils.log(request, "ControllerQrCode: " + msg);
    }

    /**
     * A ServerError passes the server's own code and message on; any other RequestError becomes
     * NET_ERROR with its standard message. A null callback is skipped, but the NET_ERROR line is
     * still logged.
     */
    private static void handleNetworkError(BiCallback callback, TravelRequest request, String placeholder, RequestError error) {
        if (error instanceof ServerError) {
            ServerError web = (ServerError) error;
            ((Runnable) () -> notifyBizError(callback, web)).run();
        } else {
            error.getCause();
            ErrorCode errorCode = ErrorCode.NET_ERROR;
            if (callback != null) {
                callback.accept(errorCode.getCode(), errorCode.getMessage());
            }
            logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed  {online}, value:[errorCode:%s ,errorMsg:%s]", placeholder, errorCode.getCode(), errorCode.getMessage()));

        }
    }

    private static void notifyBizError(BiCallback callback, ServerError web) {
        if (callback != null) {
            AuthTracker.checkAuthExpired(web.getErrorCode());
            callback.accept(web.getErrorCode(), web.getErrorMsg());
        }
    }

    private static void onOnlineQrCodeResponse(TravelRequest request, String placeholder, BiCallback onFailed, ValueCallback onSuccess, QrCodeResponse response) {

        logInfo(request, String.format(" ----- getRideQrCodeForVolley._QrCodeResponse  <TAG:%s> ...{onLine}", placeholder));

        // A null response fails with RIDEQRCODE_RESULT_ISNULL. A failed response keeps its code
        // but joins code and message, so code "E1" with message "busy" is passed on as "E1" and
        // "E1,busy".
        if (ParamChecker.isNull(response)) {
            ErrorCode errorCode = ErrorCode.RIDEQRCODE_RESULT_ISNULL;
            logInfo(request, "<anchor>  online  response is null.");
            onFailed.accept(errorCode.getCode(), errorCode.getMessage());
            return;
        }
        final boolean success = response.isSuccess();
        if (success) {
            logInfo(request, String.format("<<< getQrCode ^_^. <TAG:%s> ...{onLine}", placeholder));
            onSuccess.accept(response.getResult());
        } else {
            AuthTracker.checkAuthExpired(response.getErrorCode());
            onFailed.accept(response.getErrorCode(), response.getErrorCode() + "," + response.getErrorMessage());
        }
    }

    private static void onSessionAuthFailed(TravelRequest request, String placeholder, ResultCallback callback, String errorCode, String errorMsg) {
        logInfo(request, String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s> Failed... result [errorCode:%s, desc:%s]",
                placeholder, errorCode, errorMsg));
        logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,errorMsg:%s]", placeholder, errorCode, errorMsg));
        AuthTracker.checkAuthExpired(errorCode);
        callback.onFail(errorCode, errorMsg);
    }

    /**
     * No session auth is started from here even when needSessionAuth is true; the caller gets the
     * code and message either way.
     */
    private static void onQrCodeAuthFailed(TravelRequest request, String placeholder, ResultCallback callback, Boolean needSessionAuth, String errorCode, String errorMsg) {
        logInfo(request, String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s> Failed... result [errorCode:%s,errorMsg:%s, needSessionAuth:%s]",
                placeholder, errorCode, errorMsg, needSessionAuth));
        logInfo(request, String.format("<<< getQrCode >_<|||. <TAG:%s> onError failed, value:[errorCode:%s ,needSessionAuth:%s]", placeholder, errorCode, needSessionAuth));
        callback.onFail(errorCode, errorMsg);
    }

    /**
     * Only the server path calls decodeQrcodeData, so format "03" data is unpacked before the
     * caller sees it.
     */
    private static void onQrCodeSuccess(TravelRequest request, String placeholder, ResultCallback callback, QrCodeInfo qrCodeResult) {
        logInfo(request, String.format("<<< getQrCode ^_^. <TAG:%s> ...{onLine}", placeholder));
        decodeQrcodeData(qrCodeResult);
        callback.onSuccess(qrCodeResult);
    }

    /**
     * Re-enters initAndRequest with the same placeholder, so access is checked again after auth
     * and the request keeps its limiter.
     */
    private void onSessionAuthSuccess(TravelRequest request, String placeholder, ResultCallback callback) {
        logInfo(request, String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s>  Success...", placeholder));
        initAndRequest(request, callback, placeholder);
    }

    //鉴权
    private static void runSessionAuth(TravelRequest request, String placeholder, Runnable success, BiCallback failure) {
        logInfo(request, String.format("~~~~~ sessionAuthForGetQrCode. <TAG:%s> do...", placeholder));
        SdkUtils.sessionAuth(request, success, failure, placeholder);
    }

    //二维码授权
    private static void runQrCodeAuth(TravelRequest request, String placeholder, Runnable success, TriCallback failure) {
        logInfo(request, String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s> do...", placeholder));
        SdkUtils.qrCodeAuth(request, placeholder, success, failure);
    }

    private void onQrCodeAuthSuccess(TravelRequest request, String placeholder, ResultCallback callback) {
        logInfo(request, String.format("~~~~~ qrCodeAuthForGetQrCode. <TAG:%s>  Success...", placeholder));
        initAndRequest(request, callback, placeholder);
    }


    /**
     * Repeats the null check of generateSecondTypeCode but reports through onFailed, so via
     * onOnlineFailure this failure reaches the caller unless its code counts as auth-expired.
     */
    private void requestQrCodeWithFallback(TravelRequest request, RuleConfig certInfo, ValueCallback<QrCodeInfo> onSuccess, BiCallback<String, String> onFailed, String placeholder) {
        if (ParamChecker.isNull(request) || ParamChecker.isNull(certInfo)) {
            onFailed.accept(ErrorCode.CREATE_OFFLINECODE_FAIL.getCode(), "生成二维码失败,参数错误.");
            return;
        }

        QrCodeApi.requestQrCode(request,
                response -> onOnlineQrCodeResponse(request, placeholder, onFailed, onSuccess, response),
                error -> handleNetworkError(onFailed, request, placeholder, error));
    }

}
