/*
 * Base of DataCallback and ResponseObserver. The context serves only to show a short toast on
 * failure; DataService delivers events on the main thread, so the toast is made there.
 */
package com.app.shanghai.metro.base;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one server call made with a context. Every answer reaches next (callers check
 * "9999" themselves); a failed call reaches onError, which by default shows the message.
 */
public abstract class ResponseCallbackWithToast<T> extends DisposableObserver<T> {

    private final Context context;

    public ResponseCallbackWithToast(Context context) {
        this.context = context;
    }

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
        // A null context, or a Throwable without a message, shows nothing. A subclass overriding
        // this method without calling super loses the toast.
        if (context != null && errMsg != null) {
            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
