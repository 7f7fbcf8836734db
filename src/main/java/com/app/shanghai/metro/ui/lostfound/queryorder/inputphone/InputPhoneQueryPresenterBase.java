package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Common base of the presenter, with BaseView as its view type.
 */
public abstract class InputPhoneQueryPresenterBase extends BasePresenter<BaseView> {}
