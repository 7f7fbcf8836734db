/*
 * Base for calls whose outcome no screen shows. next and onError(String, String) are empty by
 * default, so a subclass overrides them; a failed call passes the empty code and the Throwable's
 * message.
 */
package com.app.shanghai.metro.base;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one server call that needs no screen: every answer reaches next, a failed call
 * reaches onError.
 */
public abstract class PlainCallback<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        next(t);
    }

    @Override
    public void onError(Throwable e) {
        onError("", e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected void next(T t) {
    }

    protected void onError(String errCode, String errMsg) {
    }
}
