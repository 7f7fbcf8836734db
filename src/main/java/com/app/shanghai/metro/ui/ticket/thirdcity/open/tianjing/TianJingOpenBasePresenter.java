/*
 * Abstract base that ties BasePresenter to TianJingOpenView as its view type.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class TianJingOpenBasePresenter extends BasePresenter<TianJingOpenView> {
}
