/*
 * Builds a new presenter on each get. It takes a data service from its provider, passes it to the
 * constructor, then runs member injection on the result before returning it. create is a static
 * shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class DayTicketDetailPresenter_Factory implements Factory<DayTicketDetailPresenter> {
    private final MembersInjector<DayTicketDetailPresenter> memberInjector;

    private final Provider<DataService> dataServiceProvider;

    public DayTicketDetailPresenter_Factory(
            MembersInjector<DayTicketDetailPresenter> memberInjector,
            Provider<DataService> dataServiceProvider) {
        this.memberInjector = memberInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public DayTicketDetailPresenter get() {
        DayTicketDetailPresenter instance =
                new DayTicketDetailPresenter(dataServiceProvider.get());
        // Members are injected only after construction, so the constructor cannot rely on any
        // injected field.
        MembersInjectors.injectMembers(memberInjector, instance);
        return instance;

    }

    public static Factory<DayTicketDetailPresenter> create(
            MembersInjector<DayTicketDetailPresenter> memberInjector,
            Provider<DataService> dataServiceProvider) {
        return new DayTicketDetailPresenter_Factory(memberInjector, dataServiceProvider);
    }
}
