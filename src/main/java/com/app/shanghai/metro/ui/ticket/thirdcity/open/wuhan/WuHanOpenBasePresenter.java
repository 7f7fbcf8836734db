/*
 * Ties BasePresenter to WuHanOpenView; WuHanOpenPresenter extends it with the opening flow.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WuHanOpenBasePresenter extends BasePresenter<WuHanOpenView> {
}
