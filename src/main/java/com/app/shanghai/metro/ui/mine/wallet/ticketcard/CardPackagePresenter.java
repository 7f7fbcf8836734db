/*
 * Presenter base typed to CardPackageView; it adds nothing to BasePresenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class CardPackagePresenter extends BasePresenter<CardPackageView> {
}
