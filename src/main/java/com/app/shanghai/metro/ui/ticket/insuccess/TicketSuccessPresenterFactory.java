package com.app.shanghai.metro.ui.ticket.insuccess;

import abc.wa.a;
import abc.xa.b;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;

/**
 * Creates presenters from the injected DataService and MetroDataRepository providers. Each get()
 * builds a new instance.
 */
public final class TicketSuccessPresenterFactory implements b<TicketSuccessPresenter> {
    private final a<TicketSuccessPresenter> providerOfPresenter;

    private final abc.za.a<DataService> dataServiceProvider;

    private final abc.za.a<MetroDataRepository> cacheProvider;

    public TicketSuccessPresenterFactory(a<TicketSuccessPresenter> provider,
                                         abc.za.a<DataService> serviceProvider,
                                         abc.za.a<MetroDataRepository> cacheProvider) {
        this.providerOfPresenter = provider;
        this.dataServiceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
    }

    public static b<TicketSuccessPresenter> create(a<TicketSuccessPresenter> providerOfPresenter, abc.za.a<DataService> dataServiceProvider, abc.za.a<MetroDataRepository> cacheProvider) {
        return new TicketSuccessPresenterFactory(providerOfPresenter, dataServiceProvider, cacheProvider);
    }

    @Override
    public TicketSuccessPresenter get() {
        // The providers are resolved on every call, so each presenter receives whatever instances
        // they return at that moment.
        TicketSuccessPresenter presenter = new TicketSuccessPresenter(dataServiceProvider.get(),
                cacheProvider.get());
        // Runs member injection through providerOfPresenter after construction, before the
        // presenter is returned.
        abc.xa.c.a(providerOfPresenter, presenter);
        return presenter;
    }

}
