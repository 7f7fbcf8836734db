/*
 * Keeps one shared holder of the open id, the token and a list of result callbacks. Adding a
 * callback runs register(), which does one of two things. If both values are present, it passes
 * them to UserInfoManager.Holder.INSTANCE and calls onSuccess on every listed callback. If either
 * is empty, it sends every callback the error "-1". The setters only store values, so they must
 * run before addResultCallBack for the values to be passed on.
 */
package com.app.shanghai.metro.utils;

import android.text.TextUtils;

import abc.data.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the signed-in user to the Tianjin ride SDK: the open id (the SDK's user id) and token
 * the metro server issued. The SDK holds back its user calls until it has both; giving them
 * replays those calls. Each added callback hears at once whether the user was given (both
 * values present) or not; screens remove their callback when they close. The values are kept,
 * so a later call may set only the open id.
 */
public class TianJinSdkRegisterUser {

    public interface ResultCallback {
        void onSuccess();

        void onError(String code, String msg);
    }

    private static final TianJinSdkRegisterUser INSTANCE = new TianJinSdkRegisterUser();

    private final List<ResultCallback> callbacks = new ArrayList<>();
    private String openId;
    private String token;

    public static TianJinSdkRegisterUser getInstance() {
        return INSTANCE;
    }

    public TianJinSdkRegisterUser setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public TianJinSdkRegisterUser setToken(String token) {
        this.token = token;
        return this;
    }

    /** Adds the callback and gives the SDK the user now. */
    public synchronized TianJinSdkRegisterUser addResultCallBack(ResultCallback callback) {
        // Null callbacks are skipped and a repeated one is not added twice, but register() still
        // runs, so each add also acts as a retry.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // Every listed callback is notified again, not just the new one: a screen already
        // listening hears a second onSuccess when another screen adds its callback.
        register();
        return this;
    }

    public synchronized void removeCallBack(ResultCallback callback) {
        callbacks.remove(callback);
    }

    private void register() {
        // Notifying from a copy lets a callback remove itself during the loop without a
        // ConcurrentModificationException.
        List<ResultCallback> listeners = new ArrayList<>(callbacks);
        // TextUtils.isEmpty treats null and "" alike, so a token set while the open id is still
        // null sends onError to each callback.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            for (ResultCallback callback : listeners) {
                callback.onError("-1", "openId or token is empty");
            }
            return;
        }
        UserInfoManager.Holder.INSTANCE.setUserInfo(openId, token);
        for (ResultCallback callback : listeners) {
            callback.onSuccess();
        }
    }
}
