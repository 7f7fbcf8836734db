package com.app.shanghai.metro.ui.goout.notifydetail;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the presenter from the DataService provider and then passes it to the members injector.
 */
public final class TripRemindDetailPresenterFactory implements b<TripRemindDetailPresenter> {
    private final a<TripRemindDetailPresenter> membersInjector;
    private final abc.za.a<DataService> dataServiceProvider;

    public TripRemindDetailPresenterFactory(a<TripRemindDetailPresenter> membersInjector,
                                            abc.za.a<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static b<TripRemindDetailPresenter> create(a<TripRemindDetailPresenter> membersInjector,
                                                      abc.za.a<DataService> dataServiceProvider) {
        return new TripRemindDetailPresenterFactory(membersInjector, dataServiceProvider);
    }

    @Override
    public TripRemindDetailPresenter get() {
        // The instance is built first and then goes through the members injector before it is
        // returned.
        return (TripRemindDetailPresenter) c.a(membersInjector, new TripRemindDetailPresenter(dataServiceProvider.get()));
    }
}
