/*
 * Dagger factory for NanJingTicketPresenter. Each get() builds a new presenter from the current
 * DataService provider and then runs the members injector on it. Scoping, if any, is applied
 * around this factory.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class NanJingTicketPresenter_Factory implements Factory<NanJingTicketPresenter> {
    private final MembersInjector<NanJingTicketPresenter> membersInjector;

    private final javax.inject.Provider<DataService> dataServiceProvider;

    public NanJingTicketPresenter_Factory(
            MembersInjector<NanJingTicketPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public NanJingTicketPresenter get() {
        MembersInjector<NanJingTicketPresenter> injector = membersInjector;
        // The constructor receives the DataService first. Field injection runs only after
        // construction, so the constructor cannot rely on injected fields.
        NanJingTicketPresenter presenter = new NanJingTicketPresenter(dataServiceProvider.get());
        MembersInjectors.injectMembers(injector, presenter);
        return presenter;
    }

    public static Factory<NanJingTicketPresenter> create(
            MembersInjector<NanJingTicketPresenter> membersInjector,
            javax.inject.Provider<DataService> dataServiceProvider) {
        return new NanJingTicketPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
