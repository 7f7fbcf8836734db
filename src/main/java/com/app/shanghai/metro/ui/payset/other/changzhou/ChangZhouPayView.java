/*
 * Callbacks through which the presenter drives the fragment's card-opening screen, in addition to
 * BaseView's loading and message calls.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import com.app.shanghai.metro.base.BaseView;

public interface ChangZhouPayView extends BaseView {
    /**
     *开卡成功
     */
    void onOpenSucceeded();

    void openUnionPage(String url);

    void openCityPayPage();

    void showNoticeDialog(String msg);

    void showErrorDialog(String msg);
    void markOpened();
}
