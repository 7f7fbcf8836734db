/*
 * Dagger factory that builds a ticket presenter on each get call. It passes a DataService from its
 * provider to the constructor, then runs the members injector on the new instance.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class HuHeHaoTeTicketPresenter_Factory implements Factory<HuHeHaoTeTicketPresenter> {
    private final MembersInjector<HuHeHaoTeTicketPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public HuHeHaoTeTicketPresenter_Factory(MembersInjector<HuHeHaoTeTicketPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<HuHeHaoTeTicketPresenter> create(MembersInjector<HuHeHaoTeTicketPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new HuHeHaoTeTicketPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public HuHeHaoTeTicketPresenter get() {
        // Each call yields a new presenter; nothing is cached here.
        HuHeHaoTeTicketPresenter presenter = new HuHeHaoTeTicketPresenter(dataServiceProvider.get());
        // Member injection runs after construction, so injected fields are not yet set while the
        // constructor runs.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
