/*
 * Dagger factory that builds a new DaLianOpenPresenter on each get call. It takes a DataService
 * from its provider for the constructor, then passes the new instance through the members injector
 * before returning it. The returned presenter has no view attached; the fragment attaches itself
 * in createPresenter before any request can use the view.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class DaLianOpenPresenter_Factory implements Factory<DaLianOpenPresenter> {

    private final MembersInjector<DaLianOpenPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public DaLianOpenPresenter_Factory(MembersInjector<DaLianOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<DaLianOpenPresenter> create(MembersInjector<DaLianOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new DaLianOpenPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public DaLianOpenPresenter get() {
        DaLianOpenPresenter presenter = new DaLianOpenPresenter(dataServiceProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
