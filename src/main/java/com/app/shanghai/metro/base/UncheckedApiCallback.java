/*
 * Used where the screen inspects errCode itself. The loading indicator stays as it is on success,
 * so onSuccess must hide it.
 */
package com.app.shanghai.metro.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one server call made for a screen. Every answer, whatever its errCode, reaches
 * onSuccess (callers check "9999" themselves); a failed call reaches onFailure, which by default
 * hides the loading indicator and passes the message to the screen's onError.
 */
public abstract class UncheckedApiCallback<T> extends DisposableObserver<T> {

    private final BaseView view;

    public UncheckedApiCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The empty code tells a failed call apart from a server code. Override onFailure without
        // calling super to keep the screen's error display from appearing.
        onFailure("", e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected void onSuccess(T t) {
    }

    protected void onFailure(String errCode, String errMsg) {
        if (view != null) {
            view.hideLoading();
            view.onError(errMsg);
        }
    }
}
