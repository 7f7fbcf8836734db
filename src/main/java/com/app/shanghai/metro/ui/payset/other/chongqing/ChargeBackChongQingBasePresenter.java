/*
 * Binds BasePresenter to ChargeBackChongQingView so the charge-back presenter has a typed view.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class ChargeBackChongQingBasePresenter extends BasePresenter<ChargeBackChongQingView> {

}
