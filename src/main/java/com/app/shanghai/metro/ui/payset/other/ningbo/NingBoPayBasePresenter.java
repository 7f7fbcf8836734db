/*
 * Binds the shared BasePresenter to NingBoPayView so subclasses can drive that view.
 */
package com.app.shanghai.metro.ui.payset.other.ningbo;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class NingBoPayBasePresenter extends BasePresenter<NingBoPayView> {

}
