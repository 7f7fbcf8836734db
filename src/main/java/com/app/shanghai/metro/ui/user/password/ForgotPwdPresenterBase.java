package com.app.shanghai.metro.ui.user.password;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * @description ForgotPwdPresenter基类
 */
public abstract class ForgotPwdPresenterBase extends BasePresenter<ForgotPwdView> {

}
