/*
 * Adds only a constructor that requires a context. The parent's failure toast is therefore shown
 * whenever the error has a message.
 */
package com.app.shanghai.metro.base;

import android.content.Context;

/**
 * Observer of one server call made with a context, as ResponseCallbackWithToast: every answer reaches
 * next (callers check "9999" themselves); a failed call's message is shown.
 */
public abstract class ResponseObserver<T> extends ResponseCallbackWithToast<T> {

    public ResponseObserver(Context context) {
        super(context);
    }
}
