package com.app.shanghai.metro.ui.lostfound.queryorder.inputphone;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * Common base of the presenter, with Object as its view type.
 */
public abstract class InputPhoneQueryPresenterBase extends BasePresenter<Object> {}
