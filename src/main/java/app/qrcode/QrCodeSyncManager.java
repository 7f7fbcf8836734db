/*
 * Deduplicates QR-code rule syncs per user key and bounds each sync with a timeout. requestSync
 * registers the key in kePool, a callback list, a request Future and a timeout ScheduledFuture;
 * later requests for the same key only add their callback. The outcome comes through SyncHandler
 * as success, failure or timeout. onSyncSuccess or onSyncFailure then cancels the task still left,
 * notifies every waiting callback and clears the four structures for the key. These are plain
 * HashMap and HashSet instances used only inside synchronized methods. The first outcome to clear
 * a key wins; later ones find it gone and return.
 */
package app.qrcode;

import app.auth.TextResponse;
import abc.function.SyncRuleCallback;
import abc.function.SyncStateCallback;
import abc.callback.SyncCallback;
import abc.tuple.SyncResult;
import abc.tuple.KeyPair;
import abc.network.RequestError;
import abc.exception.ServerError;
import app.status.ErrorCode;
import abc.support.ResponseMapper;
import abc.api.NetworkClient;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torderix.sdk.core.util.CommonUtils;
import com.torderix.sdk.core.util.CheckUtils;
import com.torderix.sdk.core.util.TryExecuter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class QrCodeSyncManager {
    private static class InstanceHolder {
        private static QrCodeSyncManager instance = new QrCodeSyncManager();
    }

    /**
     * Built on the main looper, but the post methods call its handleMessage directly, so handling
     * runs on the thread that produced the outcome.
     */
    private SyncHandler handler;
    private ExecutorService executor;
    private ScheduledExecutorService scheduler;

    /**
     * The lists are CopyOnWriteArrayList, so the notification loops iterate a snapshot.
     */
    private Map<String, List<SyncCallback>> callbacks;
    private Map<String, ScheduledFuture> timeoutPool; // timeout worker pool
    private Map<String, Future> requestPool; // requestPool of the request thread
    /**
     * Pending keys. Membership decides whether requestSync joins or starts a sync, and whether an
     * outcome is acted on.
     */
    private Set<String> kePool;

    public static QrCodeSyncManager getInstance() {
        return InstanceHolder.instance;
    }

    private QrCodeSyncManager() {
        handler = new SyncHandler(Looper.getMainLooper());
        // Up to 100 syncs run at once, with up to 100 timeout timers beside them.
        executor = Executors.newFixedThreadPool(100);
        scheduler = Executors.newScheduledThreadPool(100);
        callbacks = new HashMap<>();
        timeoutPool = new HashMap<>();
        requestPool = new HashMap<>();
        kePool = new HashSet<>();
    }

    /**
     * Only userId and userName are required. cityCode is formatted with %s, so a null cityCode
     * becomes the text null; for example, user 7, name a and city null give 7anull.
     */
    private String generateKey(String userId, String userName, String cityCode) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName)) {
            return null;
        }
        return String.format("%s%s%s", userId, userName, cityCode);
    }

    /**
     * handle the SyncFailure
     *
     * @param fail true when the request timed out, false when it failed
     */
    private synchronized void onSyncFailure(boolean fail, SyncResult<String, String, String> syncEx) {
        logSync(String.format(" QrCodeSync [[callback]] Failed,  key: %s , ErrorCode: %s ,desc: %s", syncEx.third,
                syncEx.first, syncEx.second));
        final String key = syncEx.third;
        // A late outcome for a key already settled, such as a response arriving after the timeout,
        // stops here.
        if (!kePool.contains(key)) {
            return;
        }

        Runnable cancelRequestTask = new Runnable() {
            @Override
            public void run() {
                QrCodeSyncManager.this.cancelRequestTask(key);
            }
        };

        Runnable cancelTimeoutTask = new Runnable() {
            @Override
            public void run() {
                QrCodeSyncManager.this.cancelTimeoutTask(key);
            }
        };

        // On timeout the request Future is cancelled with interruption; on an error result the
        // timeout timer is cancelled instead, because the other task is the one reporting.
        if(fail){
            cancelRequestTask.run();
        }else{
            cancelTimeoutTask.run();
        }

        // Both futures are dropped whichever one was cancelled, so the maps hold nothing for a
        // settled key.
        timeoutPool.remove(key);
        requestPool.remove(key);

        List<SyncCallback> tmpCallbacks = callbacks.get(key);
        if (CheckUtils.isNotEmpty(tmpCallbacks)) {
            for (SyncCallback syncCallback : tmpCallbacks) {
                syncCallback.onFail(syncEx.first, syncEx.second);
            }
            tmpCallbacks.clear();
        }
        callbacks.remove(key);
        kePool.remove(key);
    }

    private static void logSync(String msg) {
        CommonUtils.log("QrCodeSync: " + msg);
    }

    /**
     * Calls handleMessage directly, so onSyncSuccess runs on the worker thread that got the
     * response.
     */
    private void postSyncSuccess(String key, Boolean result) {
        Message msg = handler.obtainMessage();
        msg.what = SyncHandler.SYNC_SUCCESS;
        msg.obj = new KeyPair(key, result);
        handler.handleMessage(msg);
    }

    private void postSyncFailure(String errorCode, String errorDesc, String key) {
        Message msg = handler.obtainMessage();
        msg.what = SyncHandler.SYNC_FAILED;
        msg.obj = new SyncResult(errorCode, errorDesc, key);
        // AuthTracker.checkAuthExpired sees the error code before the callers are failed;
        // postSyncTimeout does not make this call.
        AuthTracker.checkAuthExpired(errorCode);
        handler.handleMessage(msg);
    }

    /**
     * cancel(true) interrupts the sync thread if it is still running; a missing or already
     * cancelled Future is skipped.
     */
    private void cancelRequestTask(String key) {
        Future tmp = requestPool.get(key);
        if (!CheckUtils.isNull(tmp) && !tmp.isCancelled()) {
            tmp.cancel(true);
        }
    }

    private void cancelTimeoutTask(String key) {
        ScheduledFuture timeoutFuture = timeoutPool.get(key);
        if (!CheckUtils.isNull(timeoutFuture) && !timeoutFuture.isCancelled()) {
            timeoutFuture.cancel(true);
        }
    }

    /**
     * Runs on a scheduler thread when the delay ends. It reports RULE_FAIL's code with a fixed
     * description as SYNC_TIMEOUT, which makes onSyncFailure cancel the request.
     */
    private void postSyncTimeout(String key) {
        Message msg = handler.obtainMessage();
        msg.what = SyncHandler.SYNC_TIMEOUT;
        msg.obj =
                new SyncResult(ErrorCode.RULE_FAIL.getCode(), "请求超时", key);
        handler.handleMessage(msg);
    }

    /**
     * Stops the timeout and forgets both futures; the request Future is not cancelled because that
     * task is the one reporting. Each waiting callback then gets onNeedSessionAuth or onSuccess,
     * depending on keyPair.second.
     */
    public synchronized void onSyncSuccess(KeyPair<String, Boolean> keyPair) {
        String key = keyPair.first;
        logSync(String.format(" QrCodeSync [[callback]] Success,  key: %s, isneedSessionAuth:%s", key, keyPair.second));

        if (!kePool.contains(key)) {
            return;
        }

        ScheduledFuture timeoutFuture = timeoutPool.get(key);
        if (!CheckUtils.isNull(timeoutFuture) && !timeoutFuture.isCancelled()) {

            timeoutFuture.cancel(true);
        }

        timeoutPool.remove(key);
        requestPool.remove(key);

        List<SyncCallback> tmpCallbacks = callbacks.get(key);
        if (CheckUtils.isNotEmpty(tmpCallbacks)) {
            for (SyncCallback syncCallback : tmpCallbacks) {
                if (keyPair.second) {
                    syncCallback.onNeedSessionAuth();
                } else {
                    syncCallback.onSuccess();
                }
            }
            tmpCallbacks.clear();
        }

        callbacks.remove(key);
        kePool.remove(key);
    }

    /**
     * A null or empty userId or userName fails the caller at once with PARAMETER_ERROR. Otherwise
     * the caller joins the pending sync for its key, or starts a sync together with its timeout.
     */
    public synchronized void requestSync(String userId, String userName, String cityCode, String tg,
                                         SyncCallback callback) {
        logSync(String.format(" QrCodeSync [[entrance]]  ... <TAG:%s>", tg));
        final String key = generateKey(userId, userName, cityCode);
        if (TextUtils.isEmpty(key)) {
            logSync(String.format(" QrCodeSync [[callback]] Failed  <TAG:%s>,params ill value[key:%s , ErrorCode:%s ,desc:%s]",
                    tg, key, ErrorCode.PARAMETER_ERROR.getCode(), "调用接口参数错误"));
            callback.onFail(ErrorCode.PARAMETER_ERROR.getCode(),
                    "调用接口参数错误");
            return;
        }
        logSync(String.format("requestQrCodeSync... <TAG:%s> , param:[ key:%s, userId:%s, cityCode:%s,serviceScope:%s] ", tg,
                key, userId, userName, cityCode));

        // Duplicate request: the callback joins the list and is notified by the same outcome as
        // the first caller.
        if (kePool.contains(key)) {
            List<SyncCallback> tmpCallbacks = callbacks.get(key);
            if (!CheckUtils.isNull(tmpCallbacks) && !CheckUtils.isNull(callback)) {
                tmpCallbacks.add(callback);
            }
            logSync(String.format("requestQrCodeSync... <TAG:%s> , param:[key:%s, userId:%s, cityCode:%s, serviceScope:%s]  just wait",
                    tg, key, userId, userName, cityCode));
            return;
        }
        // put into the pool
        kePool.add(key);
        List<SyncCallback> tmpCallbacks = new CopyOnWriteArrayList<>();
        if (!CheckUtils.isNull(callback)) {
            tmpCallbacks.add(callback);
        }
        callbacks.put(key, tmpCallbacks);

        Future executorFuture = executor.submit(new Runnable() {
            @Override
            public void run() {
                QrCodeSyncManager.this.syncInBackground(key, tg, userId, userName, cityCode);
            }
        });
        // The delay is 10000 ms, so a request with no answer fails after 10 s.
        ScheduledFuture timeoutFuture = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                QrCodeSyncManager.this.postSyncTimeout(key);
            }
        }, 10000L, TimeUnit.MILLISECONDS);
        // Both futures are stored while the lock is still held. The outcome handlers need the same
        // lock, so they cannot run before both entries exist.
        timeoutPool.put(key, timeoutFuture);
        requestPool.put(key, executorFuture);
    }

    /**
     * Runs on the executor. Success results go to postSyncSuccess, and errors go to
     * postSyncFailure through a callback wrapped by a TryExecuter built with 1 together with
     * ResponseMapper::onFinally; the runner is doSyncRequest.
     */
    private void syncInBackground(String key, String tg, String userId, String userName, String cityCode) {
        SyncStateCallback<Boolean> stateCallback = new SyncStateCallback<Boolean>() {
            @Override public void onResult(Boolean result) {
                QrCodeSyncManager.this.postSyncSuccess(key, result);
            }
        };

        SyncRuleCallback<String, String, String> errorCallback =
                new SyncRuleCallback<String, String, String>() {
                    @Override
                    public void onResult(String errorCode, String errorDesc, String key) {
                        QrCodeSyncManager.this.postSyncFailure(errorCode, errorDesc, key);
                    }
                };
        TryExecuter tryExecuter = new TryExecuter(1);
        SyncRuleCallback<String, String, String> wrapErrorCallback =
                tryExecuter.wrapSyncRuleCallback(errorCallback, ResponseMapper::onFinally);
        tryExecuter.setRunner(() -> QrCodeSyncManager.this.doSyncRequest(key, tg, userId, userName, cityCode,
                stateCallback, wrapErrorCallback));
        tryExecuter.execute();
    }

    private void doSyncRequest(String key, String tg, String userId, String userName,
                               String cityCode, SyncStateCallback<Boolean> stateCallback,
                               SyncRuleCallback<String, String, String> callback) {
        logSync(String.format("==========qrCodeSync do...========>>>>> <TAG:%s>  param: [key:%s, ThreadId: %s, timestamp:%s]",
                tg, key, Thread.currentThread().getId(), System.currentTimeMillis()));
        fetchRules(userId, userName, cityCode, stateCallback, callback);
    }

    private void fetchRules(String userId, String userName, String cityCode,
                            SyncStateCallback<Boolean> stateCallback,
                            SyncRuleCallback<String, String, String> callback) {
        // The key is rebuilt from the same inputs, so it matches the one requestSync stored.
        String key = generateKey(userId, userName, cityCode);
        System.currentTimeMillis();
        // Only userId and userName go into the request; cityCode only shapes the key.
        NetworkClient.requestQrCodeRuleSync(userId, userName,
                hResult -> dispatchSyncResponse(callback, key, userId, userName, cityCode, stateCallback,
                        hResult),
                throwable -> QrCodeSyncManager.this.reportRequestError(callback, key, throwable));
    }

    private void reportRequestError(final SyncRuleCallback<String, String, String> callback,
                                    String key, RequestError throwable) {
        // A ServerError keeps its own code and message; any other RequestError becomes
        // QR_AUTH_THROWABLE_ERROR, the same code the auth manager uses.
        if (throwable instanceof ServerError) {
            final ServerError serverError = (ServerError) throwable;
            Runnable errorTask = new Runnable() {
                @Override
                public void run() {
                    QrCodeSyncManager.this.reportServerError(callback, serverError, key);
                }
            };
            errorTask.run();
            return;
        }
        throwable.getCause();
        ErrorCode errorCode = ErrorCode.fromName("QR_AUTH_THROWABLE_ERROR");
        if (callback != null) {
            callback.onResult(errorCode.getCode(), errorCode.getMessage(), key);
        }
    }

    private void dispatchSyncResponse(SyncRuleCallback<String, String, String> callback,
                                      final String key, String userId, String userName, String cityCode, SyncStateCallback<Boolean> syncCallback, TextResponse hResult) {
        // A null response fails with QRCODERULESYNC_RESULT_ISNULL.
        if (CheckUtils.isNull(hResult)) {
            final ErrorCode error = ErrorCode.QRCODERULESYNC_RESULT_ISNULL;
            callback.onResult(error.getCode(), error.getMessage(), key);
            return;
        }
        // Rules are saved before the state callback is notified of success.
        if (hResult.isSuccess()) {
            // The response text is saved under userId and userName; cityCode is not passed to
            // saveQrCodeRules.
            String originContent = hResult.getResult().getText();
            CommonUtils.saveQrCodeRules(userId, userName, originContent);
            // false reaches onSyncSuccess as keyPair.second, so every waiter gets onSuccess rather
            // than onNeedSessionAuth.
            syncCallback.onResult(false);
            return;
        }
        if (callback != null) {
            callback.onResult(hResult.getErrorCode(), hResult.getErrorMessage(), key);
        }
    }

    private void reportServerError(SyncRuleCallback<String, String, String> callback,
                                   ServerError serverError, String key) {
        if (callback != null) {
            callback.onResult(serverError.getErrorCode(), serverError.getErrorMsg(), key);
        }
    }

    /**
     * Maps what 2 to onSyncSuccess, 3 to onSyncFailure with false and 4 to onSyncFailure with
     * true; the boolean picks which leftover task is cancelled. Payloads of the wrong type are
     * dropped.
     */
    private static class SyncHandler extends Handler {

        public static final int SYNC_FAILED = 3;
        public static final int SYNC_SUCCESS = 2;
        public static final int SYNC_TIMEOUT = 4;

        public SyncHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SYNC_SUCCESS:
                    if (!(msg.obj instanceof KeyPair)) {
                        return;
                    }
                    QrCodeSyncManager.getInstance().onSyncSuccess((KeyPair) msg.obj);
                    break;
                case SYNC_FAILED:
                    if (!(msg.obj instanceof SyncResult)) {
                        return;
                    }
                    QrCodeSyncManager.getInstance().onSyncFailure(false, (SyncResult) msg.obj);
                    break;
                case SYNC_TIMEOUT:
                    if (!(msg.obj instanceof SyncResult)) {
                        return;
                    }
                    QrCodeSyncManager.getInstance().onSyncFailure(true, (SyncResult) msg.obj);
                    break;
            }

        }
    }

}
