/*
 * Implemented by each screen and read by the callbacks of this package, which call hideLoading and
 * onError on failures. isDestory must not return null, because ResultCallback unboxes it.
 */
package com.app.shanghai.metro.base;

import android.content.Context;

/**
 * What every screen offers its presenter: a context, the loading indicator and messages.
 */
public interface BaseView {

    Context context();

    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void onError(String msg);

    /**
     * True once the screen is destroyed, so late callbacks can skip it.
     */
    Boolean isDestory();
}
