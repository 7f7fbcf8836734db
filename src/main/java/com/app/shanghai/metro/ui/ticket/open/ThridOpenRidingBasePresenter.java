/*
 * Abstract presenter base that fixes the view type to ThridOpenRidingView.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BasePresenter;

public abstract  class ThridOpenRidingBasePresenter extends BasePresenter<ThridOpenRidingView> {



    public ThridOpenRidingBasePresenter() {

    }

}
