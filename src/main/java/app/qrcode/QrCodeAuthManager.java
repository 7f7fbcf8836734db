/*
 * Deduplicates QR-code authorization requests per user key. The first requestAuth for a key queues
 * its callback, marks the key pending in kePool and starts a background request; later calls for
 * the same key only join that queue. The network result passes through NetworkClient,
 * AuthStore.checkAndSaveAuth and AuthHandler into onAuthSuccess or onAuthFailure, which drain the
 * queue and clear the key. callbacks and kePool are shared across threads and touched under the
 * instance lock by requestAuth, onAuthSuccess and onAuthFailure. A key stays pending until one of
 * those two handlers removes it, so a new run for that key can start only after that.
 */
package app.qrcode;

import app.auth.RefreshResponse;
import abc.callback.AuthCallback;
import abc.tuple.AuthSuccessResult;
import abc.tuple.AuthCheckResult;
import abc.network.RequestError;
import abc.exception.ServerError;
import abc.function.AuthResultCallback;
import abc.support.ResponseMapper;
import abc.api.NetworkClient;
import abc.config.ScopeProvider;
import app.status.ErrorCode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torderix.sdk.core.util.CommonUtils;
import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.TryExecuter;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QrCodeAuthManager {

    /**
     * The holder class creates the single instance lazily, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static QrCodeAuthManager instance = new QrCodeAuthManager();
    }

    /**
     * Built on the main looper, but sendAuthSuccess and postAuthFailure call its handleMessage
     * directly, so handling runs on whichever thread delivers the result.
     */
    private AuthHandler handler;
    /**
     * Fixed pool of 30 threads that run runAuthTask; further keys wait for a free thread.
     */
    private ExecutorService executor;

    /**
     * Waiting callers per key. It is a plain HashMap, and every read and write of it happens
     * inside the synchronized methods.
     */
    private Map<String, Queue<AuthCallback>> callbacks;
    /**
     * Keys with an auth run in flight. Membership decides whether requestAuth queues or starts a
     * run, and whether an outcome handler acts at all.
     */
    private Set<String> kePool;

    public static QrCodeAuthManager getInstance() {
        return QrCodeAuthManager.InstanceHolder.instance;
    }

    private QrCodeAuthManager() {
        handler = new AuthHandler(Looper.getMainLooper());
        executor = Executors.newFixedThreadPool(30);
        callbacks = new HashMap<>();
        kePool = new CopyOnWriteArraySet<>();
    }

    /**
     * The user id's length is prefixed, so user "12" with city "3" and user "1" with city "23" give
     * different keys and do not share one queue.
     */
    private String generateKey(String userId, String cityCode) {
        // An empty user id or city code gives null, which requestAuth reports as a parameter
        // error.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(cityCode)) {
            return null;
        }
        return String.format("%d:%s%s", userId.length(), userId, cityCode);
    }

    /**
     * Drains the queue for the key in success.fifth and re-checks the stored auth with
     * AuthStore.checkAuth before each callback. Example: three waiting callers and a valid check
     * each time give three onSuccess calls, and then the key is cleared. If a check is invalid and
     * its third value is false, a fresh auth task is submitted and the key stays pending. If the
     * third value is true, one caller fails with the check's error code and the loop goes on.
     */
    public synchronized void onAuthSuccess(final AuthSuccessResult<String, String, String, String, String> success) {
        final String key = success.fifth;

        logAuth("******** qrCodeAuth success in....");
        logAuth(String.format("QrCodeAuth [[callback]] Success,  key: %s", key));
        // Re-runs the auth with the same uid, uname, tugCode, tag and key that produced this
        // success.
        Runnable doQrCodeAuth = new Runnable() {
            @Override
            public void run() {
                logAuth(String.format("QrCodeAuth Success,--> doQrCodeAuth for backs...  key: %s", key));
                submitAuthTask(success.first, success.second, success.third, success.fourth, success.fifth);
            }
        };
        // Ignores a result for a key that is no longer pending, for example after onAuthFailure
        // has cleared it.
        if (!kePool.contains(key)) {
            return;
        }

        Queue<AuthCallback> cs = callbacks.get(key);

        while (CheckUtils.isNotEmpty(cs)) {
            logAuth(String.format("~~~~~ QrCodeAuth Success, before callback onsuccess...  key: %s,  queue[size:%s]  ",
                    key, cs.size()));
            // The check is repeated for every callback, so a change in the store during the drain
            // affects the callers still waiting.
            AuthCheckResult<Boolean, String, Boolean, String> checkResult = AuthStore.checkAuth(success.first,
                    success.second, success.third);
            if (checkResult.first) {
                AuthCallback callback = cs.poll();
                logAuth(String.format("~~~~~ QrCodeAuth Success, before callback onsuccess... dequeue  key: %s,  queue[size:%s]  ",
                        key, cs.size()));
                if (!CheckUtils.isNull(callback)) {
                    callback.onSuccess();
                }
                continue;
            }
            if (!checkResult.third) {
                logAuth(String.format("~~~~~ QrCodeAuth Success,-----need qrAuth----...  key: %s,  queue[size:%s]  ",
                        key, cs.size()));
                // Returning here keeps the key in kePool and leaves the rest of its queue intact,
                // so new requests keep joining that queue until the new run reports.
                doQrCodeAuth.run();
                return;
            }
            AuthCallback callback = cs.poll();
            // The message is looked up in ErrorCode from the error code the check returned.
            callback.onFail(false, checkResult.second, ErrorCode.fromCode(checkResult.second).getMessage());
        }

        logAuth(String.format("QrCodeAuth Success,and all callback...  key: %s", key));
        // The key leaves both structures only once its queue is empty, so the next requestAuth for
        // it starts a fresh run.
        callbacks.remove(key);
        kePool.remove(key);

        logAuth("******** qrCodeAuth success out....");
    }

    /**
     * A null or empty uid or uname fails the caller at once; otherwise the caller joins the
     * pending run for its key or starts one. A null outerCallback still starts or joins a run but
     * is never notified.
     */
    public synchronized void requestAuth(String uid, String uname, String tugCode, String tg,
                                         AuthCallback outerCallback) {
        logAuth(String.format("******** requestQrCodeAuth in....  ... <TAG:%s>", tg));
        logAuth(String.format(" QrCodeAuth [[entrance]]  ... <TAG:%s>", tg));
        final String key = generateKey(uid, uname);

        if (TextUtils.isEmpty(key)) {
            logAuth(String.format("QrCodeAuth [[callback]] Failed <TAG:%s>,  value:[needSessionAuth:%s, errorCode:%s] ",
                    tg, "false", "调用接口参数错误"));
            if (!CheckUtils.isNull(outerCallback)) {
                outerCallback.onFail(false, ErrorCode.fromName("QR_AUTH_PARAMETER_IS_EMPTY").getCode(),
                        "调用接口参数错误");
            }
            return;
        }
        // Duplicate request: the callback is only enqueued and waits for the result of the run
        // already going.
        if (kePool.contains(key)) {
            Queue<AuthCallback> _queue = callbacks.get(key);
            if (!CheckUtils.isNull(_queue) && !CheckUtils.isNull(outerCallback)) {
                _queue.add(outerCallback);
            }
            logAuth(String.format("QrCodeAuth... <TAG:%s> _queue[size:%s], param:[key:%s, userId:%s, cityCode:%s ]  just wait", tg, _queue.size(), key, uid, uname));
            logAuth(String.format("QrCodeAuth... <TAG:%s> , param:[key:%s, userId:%s, cityCode:%s ]  just wait", tg, key, uid, uname));
            return;
        }
        // put into the pool
        kePool.add(key);
        // ConcurrentLinkedQueue rejects null elements, hence the null check before adding.
        ConcurrentLinkedQueue<AuthCallback> _queue = new ConcurrentLinkedQueue<>();
        if (!CheckUtils.isNull(outerCallback)) {
            _queue.add(outerCallback);
        }
        callbacks.put(key, _queue);

        // Submitted while the lock is held and after the key and queue are registered, so a fast
        // result must wait for the lock and then finds them.
        submitAuthTask(uid, uname, tugCode, tg, key);
        logAuth(String.format("******** requestQrCodeAuth out....  ... <TAG:%s>", tg));
    }

    private void submitAuthTask(final String uid, final String uname, final String tugCode,
                                final String tg, final String key) {
        logAuth(String.format("----- doQrCodeAuth. <TAG:%s> key:[%s]  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tg, key, uid, uname, tugCode));
        // runAuthTask runs on the 30-thread pool, not on the calling thread.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                QrCodeAuthManager.this.runAuthTask(tg, key, uid, uname, tugCode);
            }
        });
    }

    /**
     * Wires the outcome paths: success goes to sendAuthSuccess, and every error goes to
     * postAuthFailure through a callback that TryExecuter wraps together with
     * ResponseMapper::onFinally. The TryExecuter, built with 1, runs startAuth.
     */
    private void runAuthTask(final String tg, final String key, final String uid, final String uname,
                             final String tugCode) {
        Runnable success = new Runnable() {
            @Override
            public void run() {

                QrCodeAuthManager.this.sendAuthSuccess(tg, key, uid, uname, tugCode);
            }
        };
        AuthResultCallback<Boolean, String, String, String> errorCallback =
                new AuthResultCallback<Boolean, String, String, String>() {
                    @Override
                    public void onResult(Boolean isNeedSessionAuth, String errorCode, String errorDesc, String key) {
                        QrCodeAuthManager.this.postAuthFailure(isNeedSessionAuth, errorCode, errorDesc, key);
                    }
                };
        final TryExecuter tryExecuter = new TryExecuter(1);
        AuthResultCallback<Boolean, String, String, String> wrapErrorCallback =
                tryExecuter.wrapAuthResultCallback(errorCallback, ResponseMapper::onFinally);
        tryExecuter.setRunner(() -> QrCodeAuthManager.this.startAuth(tg, uid, uname, success, wrapErrorCallback));

        tryExecuter.execute();
    }

    private void startAuth(String tg, String uid, final String uname, Runnable success, AuthResultCallback callback) {
        logAuth(String.format("==========qrCodeAuth do...========>>>>> <TAG:%s>", tg));
        startAuthRequest(uid, uname, success, callback);
    }

    /**
     * dStart is taken before the request is sent and is handed on to AuthStore.checkAndSaveAuth.
     * The service scope is read from ScopeProvider at call time; tugCode is not used for it.
     */
    private void startAuthRequest(String uid, String uname, final Runnable success, final AuthResultCallback callback) {
        final long dStart = System.currentTimeMillis();
        final String serviceScope = ScopeProvider.getServiceScope();
        // generateKey depends only on its inputs, so this rebuilds the same key requestAuth
        // stored, and the results reach the right queue.
        final String key = generateKey(uid, uname);

        NetworkClient.requestQrCodeAuth(uid, uname, serviceScope,
                hResult -> QrCodeAuthManager.dispatchAuthResponse(callback, key, uid, uname, dStart, serviceScope,
                        success, hResult),
                throwable -> QrCodeAuthManager.handleRequestError(key, uid, uname, callback, throwable));
    }

    private static void handleRequestError(String key, String uid, String uname,
                                           final AuthResultCallback callback, RequestError throwable) {
        logAuth(String.format("----- qrCodeAuthForVolley throwable back.  key:[%s]  param: [userId:%s, cityId:%s] error: %s",
                key, uid, uname, throwable.toString()));
        // A ServerError passes its own code and message to the callback; any other RequestError
        // maps to QR_AUTH_THROWABLE_ERROR.
        if (throwable instanceof ServerError) {
            final ServerError serverError = (ServerError) throwable;
            Runnable errorTask = new Runnable() {
                @Override
                public void run() {
                    QrCodeAuthManager.reportRequestError(callback, serverError, key);
                }
            };
            errorTask.run();
            return;
        }
        throwable.getCause();
        ErrorCode errorCode = ErrorCode.fromName("QR_AUTH_THROWABLE_ERROR");
        if (callback != null) {
            callback.onResult(false, errorCode.getCode(),
                    errorCode.getMessage(), key);
        }
    }

    /**
     * Three outcomes. A null response gives PLATFORM_RESPONSE_QRCODEAUTH_RESULT_ISNULL, a
     * successful response goes through checkAndSaveAuth, and any other response passes the
     * server's error code and message on. Every failure carries the key, so onAuthFailure can find
     * the queue.
     */
    private static void dispatchAuthResponse(final AuthResultCallback callback, final String key, String uid,
                                             String uname, long dStart, String serviceScope, Runnable success,
                                             RefreshResponse hResult) {
        if (CheckUtils.isNull(hResult)) {
            final ErrorCode error =
                    ErrorCode.fromName("PLATFORM_RESPONSE_QRCODEAUTH_RESULT_ISNULL");
            callback.onResult(false,
                    error.getCode(), error.getMessage(), key);
            return;
        }
        Runnable saveAuthInfo = new Runnable() {
            @Override
            public void run() {
                QrCodeAuthManager.checkAndSaveAuth(uid, uname, dStart, serviceScope, hResult, success, callback, key);
            }
        };
        Runnable errorTask = new Runnable() {
            @Override
            public void run() {
                QrCodeAuthManager.reportAuthError(callback, hResult, key);
            }
        };
        if (hResult.isSuccess()) {
            saveAuthInfo.run();
        } else {
            errorTask.run();
        }
    }

    private static void checkAndSaveAuth(String uid, String uname, long dStart, String serviceScope,
                                         RefreshResponse hResult, Runnable success, AuthResultCallback callback,
                                         String key) {
        // Success is reported only if AuthStore accepts and stores the result; a rejected result
        // becomes QR_AUTH_CHECK_OR_SAVE_RESULT_FAIL.
        if (AuthStore.checkAndSaveAuth(uid, uname, dStart, serviceScope, hResult.getResult())) {
            if (success != null) {
                success.run();
            }
        } else {
            if (callback != null) {
                ErrorCode errorCode = ErrorCode.fromName("QR_AUTH_CHECK_OR_SAVE_RESULT_FAIL");
                callback.onResult(false, errorCode.getCode(), errorCode.getMessage(), key);
            }
        }
    }

    private static void reportAuthError(AuthResultCallback callback, RefreshResponse hResult, String key) {
        if (callback == null) {
            return;
        }
        callback.onResult(false, hResult.getErrorCode(),
                hResult.getErrorMessage(), key);
    }

    private static void reportRequestError(AuthResultCallback callback, ServerError serverError, String key) {
        if (callback != null) {
            callback.onResult(false, serverError.getErrorCode(), serverError.getErrorMsg(), key);
        }
    }

    private static void logAuth(String message) {
        CommonUtils.log("QrCodeAuth: " + message);
    }

    /**
     * Packs the run parameters in the order uid, uname, tugCode, tg, key, which onAuthSuccess
     * reads back as first to fifth.
     */
    private void sendAuthSuccess(String tg, String key, String uid, String uname, String tugCode) {
        logAuth(String.format("~~~~~ doQrCodeAuth. success back . <TAG:%s> key:[%s]  param: [userId:%s, cityId:%s, serviceScope:%s]",
                tg, key, uid, uname, tugCode));

        Message msg = handler.obtainMessage();
        msg.what = AuthHandler.AUTH_SUCCESS;
        msg.obj = new AuthSuccessResult(uid, uname, tugCode, tg,
                key);
        // handleMessage is called directly, so onAuthSuccess runs right away on the current thread
        // instead of being queued on the main looper.
        handler.handleMessage(msg);
    }

    /**
     * AuthTracker.checkAuthExpired sees the error code before any waiting caller is failed.
     */
    private void postAuthFailure(Boolean isNeedSessionAuth, String errorCode, String errorDesc, String key) {
        Message msg = handler.obtainMessage();
        msg.what = AuthHandler.AUTH_FAILED;
        msg.obj = new AuthCheckResult(isNeedSessionAuth, errorCode, errorDesc, key);
        AuthTracker.checkAuthExpired(errorCode);
        handler.handleMessage(msg);
    }

    /**
     * Unlike onAuthSuccess, this clears the key from kePool and the map before notifying anyone.
     * Every waiting caller gets the same flag, code and message, and a requestAuth made from
     * inside a callback starts a new run.
     */
    private synchronized void onAuthFailure(AuthCheckResult<Boolean, String, String, String> result) {

        logAuth("******** qrCodeAuth fail in....");
        logAuth(String.format("QrCodeAuth [[callback]] Failed,  value:[ needSessionAuth:%s, errorCode:%s, errorMsg: %s, key: %s ] ",
                result.first, result.second, result.third, result.fourth));
        String key = result.fourth;
        // A second failure, or one arriving after a success has cleared the key, is ignored.
        if (!kePool.contains(key)) {
            return;
        }

        kePool.remove(key);

        Queue<AuthCallback> cs = callbacks.remove(key);

        logAuth("******** qrCodeAuth fail out....");
        while (CheckUtils.isNotEmpty(cs)) {
            AuthCallback callback_queue = cs.poll();
            callback_queue.onFail(result.first, result.second, result.third);
        }
    }

    /**
     * Routes messages by what: 2 goes to onAuthSuccess and 3 to onAuthFailure, always on the
     * singleton. A payload of the wrong type is dropped.
     */
    private static class AuthHandler extends Handler {

        public static final int AUTH_FAILED = 3;
        public static final int AUTH_SUCCESS = 2;

        public AuthHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTH_SUCCESS:
                    if (!(msg.obj instanceof AuthSuccessResult)) {
                        return;
                    }
                    QrCodeAuthManager.getInstance().onAuthSuccess((AuthSuccessResult) msg.obj);
                    break;
                case AUTH_FAILED:
                    if (!(msg.obj instanceof AuthCheckResult)) {
                        return;
                    }
                    QrCodeAuthManager.getInstance()
                            .onAuthFailure((AuthCheckResult) msg.obj);
                    break;
            }

        }
    }
}
