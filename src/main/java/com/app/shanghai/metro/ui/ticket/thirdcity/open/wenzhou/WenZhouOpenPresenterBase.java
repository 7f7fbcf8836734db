/*
 * Binds BasePresenter to WenZhouOpenView for the Wenzhou presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class WenZhouOpenPresenterBase extends BasePresenter<WenZhouOpenView> {
}
