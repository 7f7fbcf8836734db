/*
 * Unlike the other callbacks, it never hides the loading indicator on success, so onResult does
 * that itself when needed. There is no failure hook to override.
 */
package com.app.shanghai.metro.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one call made for a screen that hands its result to onResult; a failed call hides
 * the loading indicator and passes the message to the screen's onError. An answer that comes after
 * the screen is destroyed is dropped.
 */
public abstract class ResultCallback<T> extends DisposableObserver<T> {

    private final BaseView view;

    public ResultCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        if (view == null || !view.isDestory()) {
            onResult(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // With a null view or a destroyed screen, a failure goes nowhere. A null view still
        // receives every result through onNext.
        if (view != null && !view.isDestory()) {
            view.hideLoading();
            view.onError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    protected void onResult(T t) {
    }
}
