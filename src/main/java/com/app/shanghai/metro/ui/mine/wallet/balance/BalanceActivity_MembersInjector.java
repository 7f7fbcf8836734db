/*
 * Sets the package-visible presenter field of BalanceActivity straight from the provider, so that
 * field cannot be private. Each injectMembers call takes a new value from the provider; whether
 * that value is shared between screens depends on how the provider is scoped.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of BalanceActivity from the provider when the screen injects itself in
 * initInjector.
 */
public final class BalanceActivity_MembersInjector implements MembersInjector<BalanceActivity> {
    private final Provider<BalancePresenter> presenterProvider;

    public BalanceActivity_MembersInjector(Provider<BalancePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BalanceActivity> create(Provider<BalancePresenter> presenterProvider) {
        return new BalanceActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BalanceActivity instance) {
        if (instance == null) {
            // A null activity fails at once rather than leaving a field unset.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
