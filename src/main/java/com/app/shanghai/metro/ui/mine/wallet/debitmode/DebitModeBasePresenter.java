/*
 * Fixes BasePresenter's view type to DebitModeView for the debit mode presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class DebitModeBasePresenter extends BasePresenter<DebitModeView> {
}
