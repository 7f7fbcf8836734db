package com.app.shanghai.metro.ui.ticket;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

/**
 * Builds TicketPresenter from three providers, then runs member injection on the new instance.
 */
public final class TicketPresenter_Factory implements b<TicketPresenter> {
    private final a<TicketPresenter> membersInjector;
    private final abc.za.a<AppBaseInfoUtil> appBaseInfoUtilProvider;
    private final abc.za.a<DataService> dataServiceProvider;
    private final abc.za.a<MetroDataRepository> repositoryProvider;

    /**
     * The parameter order (data service, base info, repository) differs from the field order;
     * create and the constructor must keep the same order.
     */
    public TicketPresenter_Factory(a<TicketPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider, abc.za.a<AppBaseInfoUtil> appBaseInfoUtilProvider, abc.za.a<MetroDataRepository> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
        this.appBaseInfoUtilProvider = appBaseInfoUtilProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static b<TicketPresenter> create(a<TicketPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider, abc.za.a<AppBaseInfoUtil> appBaseInfoUtilProvider, abc.za.a<MetroDataRepository> repositoryProvider) {
        return new TicketPresenter_Factory(membersInjector, dataServiceProvider, appBaseInfoUtilProvider, repositoryProvider);
    }

    @Override
    public TicketPresenter get() {
        a<TicketPresenter> membersInjector = this.membersInjector;
        // Each get call draws a fresh value from every provider, so the scoping of those providers
        // decides whether instances are shared.
        TicketPresenter ticketPresenter = new TicketPresenter(this.dataServiceProvider.get(), this.appBaseInfoUtilProvider.get(), this.repositoryProvider.get());
        // inject members into the freshly built presenter
        c.a(membersInjector, ticketPresenter);
        return (TicketPresenter) ticketPresenter;
    }
}
