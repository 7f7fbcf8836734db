package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.data.DataService;

/**
 * Creates the presenter with its DataService. Member injection then runs on the new instance.
 */
public final class ChongQingPayListPresenter_Factory implements abc.xa.b<ChongQingPayListPresenter> {
    private final abc.wa.a<ChongQingPayListPresenter> membersInjector;
    private final abc.za.a<DataService> dataServiceProvider;

    public ChongQingPayListPresenter_Factory(abc.wa.a<ChongQingPayListPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static abc.xa.b<ChongQingPayListPresenter> create(abc.wa.a<ChongQingPayListPresenter> membersInjector, abc.za.a<DataService> dataServiceProvider) {
        return new ChongQingPayListPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public ChongQingPayListPresenter get() {
        // A new presenter is created on every get(). Whether one is shared depends on the
        // component's scope.
        ChongQingPayListPresenter presenter = new ChongQingPayListPresenter(dataServiceProvider.get());
        abc.xa.c.a(membersInjector, presenter);
        return presenter;
    }
}
