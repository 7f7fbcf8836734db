/*
 * Builds GoOutStationPresenter instances through the Dagger Factory interface. Each get() call
 * creates a new presenter, passing it a DataService taken from the provider, and then runs member
 * injection on it. Construction must come first, because injection works on an existing instance.
 */
package com.app.shanghai.metro.ui.goout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class GoOutStationPresenterFactory  implements Factory<GoOutStationPresenter> {
    /**
     * Injects fields and methods into a presenter after it has been constructed.
     */
    private final MembersInjector<GoOutStationPresenter> presenterProvider;
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public GoOutStationPresenterFactory(MembersInjector<GoOutStationPresenter> presenterProvider,
                                        javax.inject.Provider<DataService> dataServiceProvider) {
        this.presenterProvider = presenterProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    /**
     * Static entry point that wraps the two providers in a new factory.
     */
    public static Factory<GoOutStationPresenter> create(MembersInjector<GoOutStationPresenter> presenterProvider, javax.inject.Provider<DataService> dataServiceProvider) {
        return new GoOutStationPresenterFactory(presenterProvider, dataServiceProvider);
    }

    @Override
    public GoOutStationPresenter get() {
        // The DataService is fetched from its provider on each call rather than held by the
        // factory.
        GoOutStationPresenter presenter = new GoOutStationPresenter(dataServiceProvider.get());
        MembersInjectors.injectMembers(presenterProvider, presenter);
        return presenter;
    }
}
