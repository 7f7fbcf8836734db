/*
 * Fixes QingDaoOpenView as the view type for QingDaoOpenPresenter's base presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class QingDaoOpenPresenterBase extends BasePresenter<QingDaoOpenView> {
}
