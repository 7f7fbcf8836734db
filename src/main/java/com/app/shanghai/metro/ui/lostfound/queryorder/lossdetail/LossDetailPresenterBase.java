package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Common base of the detail presenter, with BaseView as its view type.
 */
public abstract class LossDetailPresenterBase extends BasePresenter<BaseView> {}
