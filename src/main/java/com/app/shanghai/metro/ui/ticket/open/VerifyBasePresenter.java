/*
 * Abstract presenter base that fixes the view type to VerifyView.
 */
package com.app.shanghai.metro.ui.ticket.open;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class VerifyBasePresenter  extends BasePresenter<VerifyView> {

    public VerifyBasePresenter() {
    }
}
