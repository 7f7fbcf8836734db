package com.app.shanghai.metro.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one call made for a screen. An answer with errCode "9999" (or one that is no
 * BaseResponse2) reaches onSuccess; any other errCode, and a failed call, reach onFailure, which
 * by default hides the loading indicator and passes the message to the screen's onError.
 */
public abstract class ApiCallback3<T> extends DisposableObserver<T> {

    private final BaseView view;

    public ApiCallback3(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResponse2 && !BaseResponse2.SUCCESS.equals(((BaseResponse2) t).errCode)) {
            onFailure(((BaseResponse2) t).errCode, ((BaseResponse2) t).errMsg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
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
