package com.app.shanghai.metro.ui.mine.wallet.detail;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds BillPresenter instances for injection.
 */
public final class BillPresenter_Factory implements b<BillPresenter> {

    private final a<BillPresenter> membersInjector;
    private final abc.za.a<DataService> dataServiceProvider;


    public BillPresenter_Factory(a<BillPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider)

    {

        this.membersInjector = membersInjector;

        this.dataServiceProvider = dataServiceProvider;
    }


    public static b<BillPresenter> create(a<BillPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        return new BillPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public BillPresenter get() {
        // Each get call makes a new presenter with the DataService the provider returns at that
        // moment. The presenter and the members injector are passed to c.a before it is returned.
        BillPresenter presenter = new BillPresenter(dataServiceProvider.get());
        c.a(this.membersInjector, presenter);
        return presenter;
    }

}
