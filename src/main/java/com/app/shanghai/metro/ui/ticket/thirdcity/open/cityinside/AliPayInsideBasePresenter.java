/*
 * Ties the presenter type to AliPayInsideOpenView as its view contract.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class AliPayInsideBasePresenter extends BasePresenter<AliPayInsideOpenView> {
}
