/*
 * Builds a new BalanceRechargePresenter on every get call. It takes a DataService from its
 * provider, passes it to the constructor, then runs the members injector on the new instance
 * before returning it. Both providers are only stored by the constructor and read in get; create
 * simply wraps the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BalanceRechargePresenter_Factory implements Factory<BalanceRechargePresenter> {

    private final MembersInjector<BalanceRechargePresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public BalanceRechargePresenter_Factory(MembersInjector<BalanceRechargePresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<BalanceRechargePresenter> create(MembersInjector<BalanceRechargePresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new BalanceRechargePresenter_Factory(membersInjector,dataServiceProvider);
    }

    @Override
    public BalanceRechargePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new BalanceRechargePresenter(dataServiceProvider.get()));
    }
}
