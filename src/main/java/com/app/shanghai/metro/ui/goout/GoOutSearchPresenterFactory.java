package com.app.shanghai.metro.ui.goout;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds a GoOutSearchPresenter from the injected DataService, then passes it to c.a with
 * presenterProvider before returning it.
 */
public final class GoOutSearchPresenterFactory implements b<GoOutSearchPresenter> {
    private final a<GoOutSearchPresenter> presenterProvider;
    private final abc.za.a<DataService> dataServiceProvider;

    public GoOutSearchPresenterFactory(a<GoOutSearchPresenter> presenterProvider,
                                       abc.za.a<DataService> dataServiceProvider) {
        this.presenterProvider = presenterProvider;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static b<GoOutSearchPresenter> create(a<GoOutSearchPresenter> presenterProvider, abc.za.a<DataService> dataServiceProvider) {
        return new GoOutSearchPresenterFactory(presenterProvider,dataServiceProvider);
    }

    @Override
    public GoOutSearchPresenter get() {
        // A new presenter is built on every get call; no instance is reused.
        GoOutSearchPresenter presenter = new GoOutSearchPresenter(dataServiceProvider.get());
        c.a(presenterProvider, presenter);
        return presenter;
    }
}
