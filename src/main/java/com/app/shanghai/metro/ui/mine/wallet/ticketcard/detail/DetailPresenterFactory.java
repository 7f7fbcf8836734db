package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

import com.app.shanghai.metro.data.DataService;

public final class DetailPresenterFactory implements abc.xa.b<OneDayTicketsDetailPresenter> {
    private final abc.wa.a<OneDayTicketsDetailPresenter> presenterProvider;
    private final abc.za.a<DataService> dataServiceProvider;

    public DetailPresenterFactory(abc.wa.a<OneDayTicketsDetailPresenter> presenterProvider,
        abc.za.a<DataService> dataServiceProvider) {
        this.presenterProvider = presenterProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public OneDayTicketsDetailPresenter get() {
        // The presenter is built with a fresh DataService from the provider, then handed to
        // abc.xa.c.a with presenterProvider before being returned. Each get() yields a new
        // instance.
        OneDayTicketsDetailPresenter presenter = new OneDayTicketsDetailPresenter(dataServiceProvider.get());
        abc.xa.c.a(presenterProvider, presenter);
        return presenter;
    }

    /**
     * Static entry point that wraps the two providers. It stores them without calling either one
     * until get() runs.
     */
    public static abc.xa.b<OneDayTicketsDetailPresenter> create(abc.wa.a<OneDayTicketsDetailPresenter> membersInjector,
        abc.za.a<DataService> dataServiceProvider) {
        return new DetailPresenterFactory(membersInjector, dataServiceProvider);
    }
}
