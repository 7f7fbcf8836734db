/*
 * Callbacks MinePresenter uses to push results to the screen: menu, unread-suggestion and invoice
 * flags, logout completion, a URL and user info.
 */
package com.app.shanghai.metro.ui.mine;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;

public interface MineView extends BaseView {
    void setMenuVisible(boolean isVisible);

    void setUnreadSuggestion(boolean isUnread);

    void setInvoiceSwitch(boolean isOn);

    void onLogoutSuccess();

    void showUrl(String url);

    void showUserInfo(GetUserInfoRes res);
}
