/*
 * Dagger factory producing a new TicketPresenter on each get call. It pulls one value from each of
 * three providers, passes them to the constructor, then injects members.
 */
package com.app.shanghai.metro.ui.ticket;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

public final class TicketPresenter_Factory implements Factory<TicketPresenter> {
    private final MembersInjector<TicketPresenter> membersInjector;
    private final javax.inject.Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;
    private final javax.inject.Provider<DataService> dataServiceProvider;
    private final javax.inject.Provider<MetroDataRepository> repositoryProvider;

    /**
     * Argument order is dataService, appBaseInfoUtil, repository, which differs from the field
     * declaration order. create passes them through in this same order.
     */
    public TicketPresenter_Factory(MembersInjector<TicketPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider, javax.inject.Provider<AppBaseInfoUtil> appBaseInfoUtilProvider, javax.inject.Provider<MetroDataRepository> repositoryProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
        this.appBaseInfoUtilProvider = appBaseInfoUtilProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<TicketPresenter> create(MembersInjector<TicketPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider, javax.inject.Provider<AppBaseInfoUtil> appBaseInfoUtilProvider, javax.inject.Provider<MetroDataRepository> repositoryProvider) {
        return new TicketPresenter_Factory(membersInjector, dataServiceProvider, appBaseInfoUtilProvider, repositoryProvider);
    }

    @Override
    public TicketPresenter get() {
        // Member injection runs after the constructor returns, so injected members are unavailable
        // inside the constructor; only the three provider values are.
        MembersInjector<TicketPresenter> membersInjector = this.membersInjector;
        // Every provider is asked again on each call, so whether presenters share these
        // dependencies is decided by the providers, not by this factory.
        TicketPresenter ticketPresenter = new TicketPresenter(this.dataServiceProvider.get(), this.appBaseInfoUtilProvider.get(), this.repositoryProvider.get());
        // inject members into the freshly built presenter
        MembersInjectors.injectMembers(membersInjector, ticketPresenter);
        return (TicketPresenter) ticketPresenter;
    }
}
