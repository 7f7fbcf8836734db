/*
 * Creates one OneDayTicketsDetailPresenter per get() call, as a Dagger factory built from a
 * members injector and a DataService provider. The static create() is the entry point, and it only
 * wraps both arguments in a new factory. Neither get() nor create() caches anything, so every
 * presenter is a separate object.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import com.app.shanghai.metro.data.DataService;

public final class DetailPresenterFactory implements dagger.internal.Factory<OneDayTicketsDetailPresenter> {
    /**
     * Despite its name, this holds the members injector that get() runs on each new presenter
     * after construction.
     */
    private final dagger.MembersInjector<OneDayTicketsDetailPresenter> presenterProvider;
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public DetailPresenterFactory(dagger.MembersInjector<OneDayTicketsDetailPresenter> presenterProvider,
        javax.inject.Provider<DataService> dataServiceProvider) {
        this.presenterProvider = presenterProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public OneDayTicketsDetailPresenter get() {
        // The presenter is built with a fresh DataService from the provider, then handed to
        // MembersInjectors.injectMembers with presenterProvider before being returned. Each get() yields a new
        // instance.
        OneDayTicketsDetailPresenter presenter = new OneDayTicketsDetailPresenter(dataServiceProvider.get());
        dagger.internal.MembersInjectors.injectMembers(presenterProvider, presenter);
        return presenter;
    }

    /**
     * Same result as calling the constructor. The membersInjector argument is stored in the
     * presenterProvider field.
     */
    public static dagger.internal.Factory<OneDayTicketsDetailPresenter> create(dagger.MembersInjector<OneDayTicketsDetailPresenter> membersInjector,
        javax.inject.Provider<DataService> dataServiceProvider) {
        return new DetailPresenterFactory(membersInjector, dataServiceProvider);
    }
}
