/*
 * Fixes the shared base presenter's view type to ShoppingView.
 */
package com.app.shanghai.metro.ui.shopping;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ShoppingPresenterBase extends BasePresenter<ShoppingView> {
    public ShoppingPresenterBase() {
    }
}
