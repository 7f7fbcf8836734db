package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;

/**
 * Base for presenters whose view type is BaseView.
 */
public abstract class RightsBasePresenter extends BasePresenter<BaseView> {
}
