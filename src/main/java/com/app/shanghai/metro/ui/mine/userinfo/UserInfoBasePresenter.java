/*
 * Fixes the BasePresenter view type to UserInfoView and adds no members.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class UserInfoBasePresenter extends BasePresenter<UserInfoView> {

}
