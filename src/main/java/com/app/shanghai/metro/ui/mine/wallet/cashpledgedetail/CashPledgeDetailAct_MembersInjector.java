/*
 * Sets the package-visible presenter field of CashPledgeDetailAct from the provider, so that field
 * cannot be private. Each injectMembers call asks the provider again; whether screens share a
 * presenter depends on the provider's scope.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of CashPledgeDetailAct from the provider when the screen injects itself in
 * initInjector.
 */
public final class CashPledgeDetailAct_MembersInjector implements MembersInjector<CashPledgeDetailAct> {
    private final Provider<CashPledgeDetailPresenter> presenterProvider;

    public CashPledgeDetailAct_MembersInjector(Provider<CashPledgeDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CashPledgeDetailAct> create(Provider<CashPledgeDetailPresenter> presenterProvider) {
        return new CashPledgeDetailAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CashPledgeDetailAct instance) {
        if (instance == null) {
            // A null screen fails here instead of leaving the presenter unset and failing later.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
