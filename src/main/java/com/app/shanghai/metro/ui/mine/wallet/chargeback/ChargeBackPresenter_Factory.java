/*
 * Dagger factory that creates a new ChargeBackPresenter on every get call, since it keeps no
 * instance of its own. ChargeBackAct receives its presenter through a provider.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds ChargeBackPresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class ChargeBackPresenter_Factory implements Factory<ChargeBackPresenter> {

    private final MembersInjector<ChargeBackPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public ChargeBackPresenter_Factory(MembersInjector<ChargeBackPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<ChargeBackPresenter> create(MembersInjector<ChargeBackPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new ChargeBackPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public ChargeBackPresenter get() {
        // The DataService goes in through the constructor, and member injection runs afterwards.
        // injectMembers returns that same presenter.
        return MembersInjectors.injectMembers(membersInjector, new ChargeBackPresenter(dataServiceProvider.get()));
    }
}
