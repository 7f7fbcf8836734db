/*
 * Dagger factory that builds a new BusTimePresenter on every get(). It constructs the presenter
 * with a DataService from its provider, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.bustime;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class BusTimePresenter_Factory implements Factory<BusTimePresenter> {
    private final MembersInjector<BusTimePresenter> membersInjector;

    private final Provider<DataService> dataServiceProvider;

    public BusTimePresenter_Factory(
            MembersInjector<BusTimePresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<BusTimePresenter> create(
            MembersInjector<BusTimePresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new BusTimePresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public BusTimePresenter get() {
        // injectMembers applies the injector and returns that same instance, so field injection
        // finishes before the presenter is returned.
        return MembersInjectors.injectMembers(membersInjector, new BusTimePresenter(dataServiceProvider.get()));
    }
}
