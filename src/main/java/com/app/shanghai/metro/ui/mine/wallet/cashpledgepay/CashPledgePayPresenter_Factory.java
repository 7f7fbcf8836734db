/*
 * Dagger factory that creates a new CashPledgePayPresenter on every get call, since it keeps no
 * instance of its own. Each presenter receives whatever DataService the provider returns at the
 * moment of that call.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgepay;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds CashPledgePayPresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class CashPledgePayPresenter_Factory implements Factory<CashPledgePayPresenter> {

    private final MembersInjector<CashPledgePayPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public CashPledgePayPresenter_Factory(MembersInjector<CashPledgePayPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<CashPledgePayPresenter> create(MembersInjector<CashPledgePayPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new CashPledgePayPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public CashPledgePayPresenter get() {
        // The DataService goes in through the constructor, and member injection runs afterwards on
        // the finished object. injectMembers hands that same object back, so get returns the
        // injected presenter.
        return MembersInjectors.injectMembers(membersInjector, new CashPledgePayPresenter(dataServiceProvider.get()));
    }
}
