/*
 * Sets the package-visible presenter field of CashPledgePayAct from the provider, which is why
 * that field cannot be private. Each injectMembers call asks the provider again, so sharing of the
 * presenter depends on the provider's scope.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of CashPledgePayAct from the provider when the screen injects itself in
 * initInjector.
 */
public final class CashPledgePayAct_MembersInjector implements MembersInjector<CashPledgePayAct> {
    private final Provider<CashPledgePayPresenter> presenterProvider;

    public CashPledgePayAct_MembersInjector(Provider<CashPledgePayPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CashPledgePayAct> create(Provider<CashPledgePayPresenter> presenterProvider) {
        return new CashPledgePayAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CashPledgePayAct instance) {
        if (instance == null) {
            // A null screen is rejected here instead of leaving the presenter unset.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
