/*
 * Callbacks that WuXiOpenPresenterImpl uses to drive the fragment through opening, binding and
 * notices.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import com.app.shanghai.metro.base.BaseView;

public interface WuXiOpenView extends BaseView {
    void openUnionPage(String url);

    void showOpenSuccess();

    void openCityPage();

    void showNotice(String msg);

    void showAlreadyOpen(String msg);

    void markCardOpened();
}
