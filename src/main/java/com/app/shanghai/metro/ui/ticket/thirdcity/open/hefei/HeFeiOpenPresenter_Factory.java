/*
 * Dagger factory that builds the presenter: get() takes a DataService from its provider, passes it
 * to the constructor, then runs the members injector on the new instance. Each call to get() makes
 * a new presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class HeFeiOpenPresenter_Factory implements Factory<HeFeiOpenPresenter> {
    private final MembersInjector<HeFeiOpenPresenter> presenterInjector;
    private final Provider<DataService> dataServiceProvider;

    public HeFeiOpenPresenter_Factory(MembersInjector<HeFeiOpenPresenter> presenterInjector, Provider<DataService> dataServiceProvider) {
        this.presenterInjector = presenterInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public HeFeiOpenPresenter get() {
        // MembersInjectors.injectMembers returns the instance it was given, so the injected
        // presenter is returned directly.
        return MembersInjectors.injectMembers(presenterInjector, new HeFeiOpenPresenter(dataServiceProvider.get()));
    }

    public static Factory<HeFeiOpenPresenter> create(MembersInjector<HeFeiOpenPresenter> presenterInjector, Provider<DataService> dataServiceProvider) {
        return new HeFeiOpenPresenter_Factory(presenterInjector, dataServiceProvider);
    }
}
