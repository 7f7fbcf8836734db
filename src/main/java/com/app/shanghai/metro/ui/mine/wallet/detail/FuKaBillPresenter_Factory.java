package com.app.shanghai.metro.ui.mine.wallet.detail;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds FuKaBillPresenter instances for the injectors that need one.
 */
public final class FuKaBillPresenter_Factory implements b<FuKaBillPresenter> {

    private final a<FuKaBillPresenter> membersInjector;
    private final abc.za.a<DataService> dataServiceProvider;


    public FuKaBillPresenter_Factory(a<FuKaBillPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider)

    {

        this.membersInjector = membersInjector;

        this.dataServiceProvider = dataServiceProvider;
    }


    public static b<FuKaBillPresenter> create(a<FuKaBillPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        return new FuKaBillPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public FuKaBillPresenter get() {
        // Each call makes a new presenter with the DataService the provider gives now. The
        // presenter and the members injector go to c.a before it is returned.
        FuKaBillPresenter presenter = new FuKaBillPresenter(dataServiceProvider.get());
        c.a(this.membersInjector, presenter);
        return presenter;
    }

}
