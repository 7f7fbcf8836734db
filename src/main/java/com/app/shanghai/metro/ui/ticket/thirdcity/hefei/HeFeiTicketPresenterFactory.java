/*
 * Dagger factory that builds a HeFeiTicketPresenter. Each get call takes a DataService from its
 * provider, calls the package-private constructor, and then runs the members injector over the new
 * instance before returning it. This class keeps no cached instance, so each get call returns a
 * new presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class HeFeiTicketPresenterFactory implements Factory<HeFeiTicketPresenter> {
    private final MembersInjector<HeFeiTicketPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public HeFeiTicketPresenterFactory(MembersInjector<HeFeiTicketPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public HeFeiTicketPresenter get() {
        HeFeiTicketPresenter presenter = new HeFeiTicketPresenter(dataServiceProvider.get());
        // Runs after construction, so any member injection sees a presenter whose constructor has
        // already stored the DataService.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<HeFeiTicketPresenter> create(
            MembersInjector<HeFeiTicketPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new HeFeiTicketPresenterFactory(membersInjector, dataServiceProvider);
    }
}
