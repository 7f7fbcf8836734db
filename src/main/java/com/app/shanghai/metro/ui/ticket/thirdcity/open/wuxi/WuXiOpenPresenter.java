/*
 * Abstract presenter type bound to WuXiOpenView, with no members of its own.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WuXiOpenPresenter extends BasePresenter<WuXiOpenView> {
}
