package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.base.BasePresenter;

/**
 * Base for presenters whose view type is Object.
 */
public abstract class RightsBasePresenter extends BasePresenter<Object> {
}
