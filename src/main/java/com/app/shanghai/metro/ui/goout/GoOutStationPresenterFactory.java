package com.app.shanghai.metro.ui.goout;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a GoOutStationPresenter from the injected DataService, then passes it to c.a with
 * presenterProvider before returning it.
 */
public final class GoOutStationPresenterFactory  implements b<GoOutStationPresenter> {
    private final a<GoOutStationPresenter> presenterProvider;
    private final abc.za.a<DataService> dataServiceProvider;

    public GoOutStationPresenterFactory(a<GoOutStationPresenter> presenterProvider,
                                        abc.za.a<DataService> dataServiceProvider) {
        this.presenterProvider = presenterProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static b<GoOutStationPresenter> create(a<GoOutStationPresenter> presenterProvider, abc.za.a<DataService> dataServiceProvider) {
        return new GoOutStationPresenterFactory(presenterProvider, dataServiceProvider);
    }

    @Override
    public GoOutStationPresenter get() {
        // A new presenter is built on every get call; no instance is reused.
        GoOutStationPresenter presenter = new GoOutStationPresenter(dataServiceProvider.get());
        c.a(presenterProvider, presenter);
        return presenter;
    }
}
