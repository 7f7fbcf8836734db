/*
 * Callbacks UserInfoPresenter uses to hand results to the screen, added to BaseView's own.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.GetUserInfoRes;

public interface UserInfoView extends BaseView {

    void onUserInfoLoaded(GetUserInfoRes result, boolean isIntercrity);

    void onUserInfoUpdated();

}
