/*
 * Dagger factory that builds a TicketOpenPresenter for the third-city pay-type screens. Each get
 * builds a new presenter around a DataService from its provider, then runs the members injector on
 * it before returning it.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ThirdPayTypePresenterFactory implements Factory<TicketOpenPresenter> {


    private final MembersInjector<TicketOpenPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public ThirdPayTypePresenterFactory(MembersInjector<TicketOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }


    @Override
    public TicketOpenPresenter get() {
        // Order matters: the constructor needs the DataService, and field injection can only run
        // on the finished object. MembersInjectors.injectMembers returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new TicketOpenPresenter(dataServiceProvider.get()));
    }

    public static Factory<TicketOpenPresenter> create(MembersInjector<TicketOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        return new ThirdPayTypePresenterFactory(membersInjector, dataServiceProvider);

    }

}
