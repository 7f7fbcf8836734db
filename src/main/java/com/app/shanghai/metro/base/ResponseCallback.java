/*
 * Unlike UncheckedApiCallback, it hides the indicator before the subclass runs on both paths. Its
 * default onFailure shows nothing to the user.
 */
package com.app.shanghai.metro.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one server call made for a screen. Every answer, whatever its errCode, reaches
 * onSuccess (callers check "9999" themselves); a failed call reaches onFailure. The screen's
 * loading indicator is hidden on both paths.
 */
public abstract class ResponseCallback<T> extends DisposableObserver<T> {

    private final BaseView view;

    public ResponseCallback(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        // Hidden before onSuccess runs. A follow-up request that onSuccess starts can therefore
        // show the indicator again without it being hidden afterwards.
        if (view != null) {
            view.hideLoading();
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        onFailure("", e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected void onSuccess(T t) {
    }

    protected void onFailure(String errCode, String errMsg) {
    }
}
