/*
 * Callback contract between ReFundDetailPresenter and its screen.
 */
package com.app.shanghai.metro.ui.refund.detail;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.RefundApplyModel;

import java.util.List;

/**
 * What the refund progress screen shows: the user's refund applications, newest first.
 */
public interface ReFundDetailView extends BaseView {
    /**
     * Gets a non-null list from the presenter, empty when nothing was applied for.
     */
    void showRefunds(List<RefundApplyModel> refunds);
}
