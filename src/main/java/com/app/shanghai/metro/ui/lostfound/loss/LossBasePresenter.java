/*
 * Ties BasePresenter to LossView and declares no members.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class LossBasePresenter extends BasePresenter<LossView> {
}
