/*
 * Callbacks WuXiPayListOpenPresenter uses to make WuXiPayListOpenFragment show notices, open
 * pages, or mark the channel opened.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import com.app.shanghai.metro.base.BaseView;

public interface WuXiPayListOpenView extends BaseView {
    public void showOpenSuccess();
    public void openUnionPage(String url);
    public void openCityPayPage();
    public void showNotice(String info);
    void showUnionErrorDialog(String errMsg);

    void markChannelOpened();
}
