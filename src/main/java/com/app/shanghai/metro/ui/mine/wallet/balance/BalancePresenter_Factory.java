/*
 * Supplies BalancePresenter for injection. get() builds a new presenter with a service taken from
 * the DataService provider, runs the members injector on it and returns the instance that
 * MembersInjectors.injectMembers hands back, which is the one just built. Nothing is cached, so
 * each call gives a separate presenter.
 */
package com.app.shanghai.metro.ui.mine.wallet.balance;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds BalancePresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class BalancePresenter_Factory implements Factory<BalancePresenter> {

    private final MembersInjector<BalancePresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public BalancePresenter_Factory(MembersInjector<BalancePresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<BalancePresenter> create(MembersInjector<BalancePresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new BalancePresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public BalancePresenter get() {
        // Construction comes before field injection.
        return MembersInjectors.injectMembers(membersInjector, new BalancePresenter(dataServiceProvider.get()));
    }
}
