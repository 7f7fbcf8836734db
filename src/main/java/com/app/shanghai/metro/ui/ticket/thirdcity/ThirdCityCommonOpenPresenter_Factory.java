/*
 * Dagger factory for ThirdCityCommonOpenPresenter. Each get() builds a new presenter from the
 * DataService provider's current value, then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ThirdCityCommonOpenPresenter_Factory implements Factory<ThirdCityCommonOpenPresenter> {
    /**
     * Applied to every presenter after its constructor runs, before get() returns it.
     */
    private final MembersInjector<ThirdCityCommonOpenPresenter> presenterProvider;
    private final Provider<DataService> dataServiceProvider;
    public ThirdCityCommonOpenPresenter_Factory(
            MembersInjector<ThirdCityCommonOpenPresenter> presenterProvider,
            Provider<DataService> dataServiceProvider) {
        this.presenterProvider = presenterProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public ThirdCityCommonOpenPresenter get() {
        // MembersInjectors.injectMembers hands back the instance it was given, now injected.
        return MembersInjectors.injectMembers(
                presenterProvider, new ThirdCityCommonOpenPresenter(dataServiceProvider.get()));
    }

    public static Factory<ThirdCityCommonOpenPresenter> create(MembersInjector<ThirdCityCommonOpenPresenter> presenterProvider,
                                                               Provider<DataService> dataServiceProvider) {
        return new ThirdCityCommonOpenPresenter_Factory(presenterProvider, dataServiceProvider);
    }
}
