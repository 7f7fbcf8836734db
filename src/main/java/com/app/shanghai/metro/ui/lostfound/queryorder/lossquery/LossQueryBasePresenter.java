/*
 * Abstract presenter base that fixes the view type to LossQueryView.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossquery;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LossQueryBasePresenter extends BasePresenter<LossQueryView> {

    public LossQueryBasePresenter() {
    }
}
