/*
 * Abstract presenter base that fixes the view type to HuHeHaoTeOpenView for its subclasses.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HuHeHaoTeBasePresenter extends BasePresenter<HuHeHaoTeOpenView> {

}
