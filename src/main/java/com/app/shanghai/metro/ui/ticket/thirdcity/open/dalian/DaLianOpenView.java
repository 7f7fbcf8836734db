/*
 * Callbacks that DaLianOpenPresenter uses to update the open screen, implemented by
 * DaLianOpenFragment.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian;

import com.app.shanghai.metro.base.BaseView;

public interface DaLianOpenView extends BaseView {

    void showSuccess();

    void openUnionPage(String url);

    void openCityCodePage();

    void showNotice(String message);

    void showBlockedNotice(String errMsg);

    void markOpened();
}
