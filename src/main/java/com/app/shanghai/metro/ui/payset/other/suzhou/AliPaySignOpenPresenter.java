/*
 * Abstract presenter type bound to AliPaySignOpenView, adding nothing to BasePresenter.
 */
package com.app.shanghai.metro.ui.payset.other.suzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class AliPaySignOpenPresenter extends BasePresenter<AliPaySignOpenView> {
}
