/*
 * Implemented by PaySetActivity, which passes showErrorMessage text to showMsg and opens
 * openUnionPage URLs only when they are non-empty.
 */
package com.app.shanghai.metro.ui.payset;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.MetropayType;

import java.util.List;

/**
 * What the pay-method settings screen shows for its presenter: the account's metro pay types with
 * the limit message, a refused change, and a union page to open.
 */
public interface PaySetView extends BaseView {

    /**
     * limitMessage may be null when no payment limit applies.
     */
    void showPayTypes(List<MetropayType> payTypes, String limitMessage);

    /**
     * Message of a refused change; PaySetActivity shows it the same way as onError.
     */
    void showErrorMessage(String errMsg);

    void openUnionPage(String url);
}
