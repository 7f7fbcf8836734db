/*
 * Base presenter whose attached view is typed as RightsInterestsView.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class RightsInterestsBasePresenter extends BasePresenter<RightsInterestsView> {
}
