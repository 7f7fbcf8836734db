/*
 * Dagger factory that builds a TicketSuccessPresenter from a DataService provider and a
 * MetroDataRepository provider and then runs member injection on it; each get() call returns a new
 * presenter.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;

public final class TicketSuccessPresenterFactory implements Factory<TicketSuccessPresenter> {
    /**
     * Injector applied after construction to fill the presenter's injected members.
     */
    private final MembersInjector<TicketSuccessPresenter> providerOfPresenter;

    private final javax.inject.Provider<DataService> dataServiceProvider;

    private final javax.inject.Provider<MetroDataRepository> cacheProvider;

    public TicketSuccessPresenterFactory(MembersInjector<TicketSuccessPresenter> provider,
                                         javax.inject.Provider<DataService> serviceProvider,
                                         javax.inject.Provider<MetroDataRepository> cacheProvider) {
        this.providerOfPresenter = provider;
        this.dataServiceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it only stores the three providers.
     */
    public static Factory<TicketSuccessPresenter> create(MembersInjector<TicketSuccessPresenter> providerOfPresenter, javax.inject.Provider<DataService> dataServiceProvider, javax.inject.Provider<MetroDataRepository> cacheProvider) {
        return new TicketSuccessPresenterFactory(providerOfPresenter, dataServiceProvider, cacheProvider);
    }

    @Override
    public TicketSuccessPresenter get() {
        TicketSuccessPresenter presenter = new TicketSuccessPresenter(dataServiceProvider.get(),
                cacheProvider.get());
        // Member injection runs after the constructor, so the presenter's constructor cannot rely
        // on injected members.
        dagger.internal.MembersInjectors.injectMembers(providerOfPresenter, presenter);
        return presenter;
    }

}
