/*
 * Supplies CashPledgeDetailPresenter for injection. get() constructs a new presenter with a
 * service from the DataService provider, then returns it after the members injector has run, with
 * MembersInjectors.injectMembers handing back that same instance. Nothing is kept between calls,
 * so every get() gives a separate presenter with whatever service the provider returns.
 */
package com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds CashPledgeDetailPresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class CashPledgeDetailPresenter_Factory implements Factory<CashPledgeDetailPresenter> {

    private final MembersInjector<CashPledgeDetailPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public CashPledgeDetailPresenter_Factory(MembersInjector<CashPledgeDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<CashPledgeDetailPresenter> create(MembersInjector<CashPledgeDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new CashPledgeDetailPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public CashPledgeDetailPresenter get() {
        // Constructor arguments are resolved first, then fields are injected.
        return MembersInjectors.injectMembers(membersInjector, new CashPledgeDetailPresenter(dataServiceProvider.get()));
    }
}
