package com.app.shanghai.metro.ui.refund;

import com.app.shanghai.metro.base.BaseView;

/**
 * What the refund screen hears back from its presenter.
 */
public interface ReFundView extends BaseView {
    /**
     * The server took the refund application.
     */
    void onRefundApplied();
}
