/*
 * Abstract presenter type that binds BasePresenter to AliPaySignOpenView and adds no members of
 * its own.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class AliPaySignOpenPresenter extends BasePresenter<AliPaySignOpenView> {
}
