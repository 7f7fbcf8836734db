package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * Common base of the detail presenter, with Object as its view type.
 */
public abstract class LossDetailPresenterBase extends BasePresenter<Object> {}
