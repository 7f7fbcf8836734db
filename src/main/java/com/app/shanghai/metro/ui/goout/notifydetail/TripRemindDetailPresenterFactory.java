/*
 * A Dagger factory: each get builds a new TripRemindDetailPresenter from a DataService taken from
 * its provider, then runs the members injector on it and returns it. So each call yields a
 * separate presenter, not a shared one. The cast is needed because MembersInjectors.injectMembers
 * returns the instance it was given.
 */
package com.app.shanghai.metro.ui.goout.notifydetail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class TripRemindDetailPresenterFactory implements Factory<TripRemindDetailPresenter> {
    private final MembersInjector<TripRemindDetailPresenter> membersInjector;
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public TripRemindDetailPresenterFactory(MembersInjector<TripRemindDetailPresenter> membersInjector,
                                            javax.inject.Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<TripRemindDetailPresenter> create(MembersInjector<TripRemindDetailPresenter> membersInjector,
                                                      javax.inject.Provider<DataService> dataServiceProvider) {
        return new TripRemindDetailPresenterFactory(membersInjector, dataServiceProvider);
    }

    @Override
    public TripRemindDetailPresenter get() {
        return (TripRemindDetailPresenter) MembersInjectors.injectMembers(membersInjector, new TripRemindDetailPresenter(dataServiceProvider.get()));
    }
}
