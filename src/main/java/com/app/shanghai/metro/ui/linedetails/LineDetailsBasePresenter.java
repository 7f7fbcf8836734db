/*
 * Ties BasePresenter to LineDetailsView and declares no members.
 */
package com.app.shanghai.metro.ui.linedetails;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LineDetailsBasePresenter extends BasePresenter<LineDetailsView> {
}
