/*
 * Dagger factory that produces TicketPresenter instances for the third-city opening screen. Each
 * get builds a new presenter around a DataService from its provider and then runs the members
 * injector on it.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ThridOpenRidingPresenterFactory implements Factory<TicketPresenter> {


    private final MembersInjector<TicketPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public ThridOpenRidingPresenterFactory(MembersInjector<TicketPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }


    @Override
    public TicketPresenter get() {
        // The constructor needs the DataService first, and the injector can only fill fields on
        // the finished object. The same instance is returned.
        return MembersInjectors.injectMembers(membersInjector, new TicketPresenter(dataServiceProvider.get()));
    }

    public static Factory<TicketPresenter> create(MembersInjector<TicketPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        return new ThridOpenRidingPresenterFactory(membersInjector, dataServiceProvider);

    }


}
