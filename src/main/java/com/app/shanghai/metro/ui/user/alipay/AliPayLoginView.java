/*
 * The presenter calls these only with answers whose errCode is "9999"; errors and messages arrive
 * through BaseView.
 */
package com.app.shanghai.metro.ui.user.alipay;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.QuickLoginRes;

/**
 * Callbacks from the Alipay login presenter back to its screen.
 */
public interface AliPayLoginView extends BaseView {
    /**
     * The request is passed back with the answer, as on the login screen.
     */
    void onQuickLoginResult(QuickLoginRes quickLoginRes, QuickLoginReq quickLoginReq);

    /**
     * The view stores this profile and closes the screen.
     */
    void onUserInfoResult(GetUserInfoRes userInfo);
}
