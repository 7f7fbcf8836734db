/*
 * Thin subclass of ResponseCallbackWithToast that adds a constructor without a context. The parent
 * then skips the toast, so failures stay silent unless onError is overridden.
 */
package com.app.shanghai.metro.base;

import android.content.Context;

/**
 * Observer of one server call, with or without a context, as ResponseCallbackWithToast: every answer
 * reaches next (callers check "9999" themselves); a failed call's message is shown when there is
 * a context.
 */
public abstract class DataCallback<T> extends ResponseCallbackWithToast<T> {

    public DataCallback() {
        this(null);
    }

    public DataCallback(Context context) {
        super(context);
    }
}
