/*
 * Callbacks the Changzhou presenter uses to drive each step of the card-open screen.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import com.app.shanghai.metro.base.BaseView;

public interface ChangZhouOpenView extends BaseView {
    void showSuccess();

    void openUnionPage(String url);

    void goToCardPage();

    void showNoticeDialog(String content);

    void showOpenTips(String content);

    void markOpened();
}
