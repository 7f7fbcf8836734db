/*
 * Base presenter type bound to the Hefei open view contract.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class HeFeiBasePresenter extends BasePresenter<HeFeiOpenView> {
}
