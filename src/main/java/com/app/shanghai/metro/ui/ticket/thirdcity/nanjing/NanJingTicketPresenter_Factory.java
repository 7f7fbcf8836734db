package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a presenter from the data service and then runs members injection on it.
 */
public final class NanJingTicketPresenter_Factory implements b<NanJingTicketPresenter> {
    private final a<NanJingTicketPresenter> membersInjector;

    private final abc.za.a<DataService> dataServiceProvider;

    public NanJingTicketPresenter_Factory(
            a<NanJingTicketPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public NanJingTicketPresenter get() {
        a<NanJingTicketPresenter> injector = membersInjector;
        // A new presenter is made on every get; sharing comes only from scoping around this
        // factory.
        NanJingTicketPresenter presenter = new NanJingTicketPresenter(dataServiceProvider.get());
        // Injection runs after construction, so fields it sets are not yet available inside the
        // constructor.
        c.a(injector, presenter);
        return presenter;
    }

    public static b<NanJingTicketPresenter> create(
            a<NanJingTicketPresenter> membersInjector,
            abc.za.a<DataService> dataServiceProvider) {
        return new NanJingTicketPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
