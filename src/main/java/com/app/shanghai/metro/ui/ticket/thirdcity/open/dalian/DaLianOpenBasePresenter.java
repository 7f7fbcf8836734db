/*
 * Abstract presenter base that fixes DaLianOpenView as the view type for the Dalian open flow.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class DaLianOpenBasePresenter extends BasePresenter<DaLianOpenView> {

}
