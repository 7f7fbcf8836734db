/*
 * Connects StationArrivalPresenter to Dagger's object graph as a Factory, so each request receives
 * a new, member-injected presenter; create is the static entry point and does the same as the
 * constructor.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import com.app.shanghai.metro.data.DataService;

/**
 * Each get() builds a new presenter from the provider's DataService and then hands it to
 * MembersInjectors.injectMembers together with target.
 */
public final class StationArrivalPresenterFactory implements dagger.internal.Factory<StationArrivalPresenter> {
    private final dagger.MembersInjector<StationArrivalPresenter> target;

    /**
     * Queried on every get(), so each presenter receives whatever instance the provider returns at
     * that moment.
     */
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public StationArrivalPresenterFactory(dagger.MembersInjector<StationArrivalPresenter> target,
                                          javax.inject.Provider<DataService> dataServiceProvider) {
        this.target = target;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public StationArrivalPresenter get() {
        StationArrivalPresenter presenter = new StationArrivalPresenter(dataServiceProvider.get());
        dagger.internal.MembersInjectors.injectMembers(target, presenter);
        return presenter;
    }

    /**
     * Returns the interface type, which keeps the concrete factory class out of callers'
     * signatures.
     */
    public static dagger.internal.Factory<StationArrivalPresenter> create(dagger.MembersInjector<StationArrivalPresenter> target,
                                                           javax.inject.Provider<DataService> dataServiceProvider) {
        return new StationArrivalPresenterFactory(target, dataServiceProvider);
    }
}
