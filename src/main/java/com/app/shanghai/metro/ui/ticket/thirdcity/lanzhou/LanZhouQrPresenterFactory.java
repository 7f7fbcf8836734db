/*
 * Dagger factory for LanZhouQrPresenter. Each get() constructs a new presenter from the
 * DataService provider's current value. It then runs member injection on that instance before
 * returning it. create is a static shorthand for the constructor.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class LanZhouQrPresenterFactory implements Factory<LanZhouQrPresenter> {
    private final MembersInjector<LanZhouQrPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public LanZhouQrPresenterFactory(MembersInjector<LanZhouQrPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<LanZhouQrPresenter> create(MembersInjector<LanZhouQrPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new LanZhouQrPresenterFactory(membersInjector, dataServiceProvider);
    }

    @Override
    public LanZhouQrPresenter get() {
        // Nothing is cached here, so every call yields a separate presenter instance.
        return (LanZhouQrPresenter) MembersInjectors.injectMembers(membersInjector, new LanZhouQrPresenter(dataServiceProvider.get()));
    }
}
