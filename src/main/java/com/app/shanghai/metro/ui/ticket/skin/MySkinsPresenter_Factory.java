/*
 * Dagger factory for MySkinsPresenter: each get builds a new presenter from a DataService taken
 * from the provider, then runs it through the members injector before returning it. The
 * constructor and create are two equal ways to build the factory.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds MySkinsPresenter from the data service provider, then runs member injection on it.
 */
public final class MySkinsPresenter_Factory implements Factory<MySkinsPresenter> {
    private final MembersInjector<MySkinsPresenter> membersInjector;
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public MySkinsPresenter_Factory(MembersInjector<MySkinsPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<MySkinsPresenter> create(MembersInjector<MySkinsPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new MySkinsPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public MySkinsPresenter get() {
        // The constructor runs first, so dataService is set before any member injection, and the
        // injected instance is what get returns.
        return MembersInjectors.injectMembers(membersInjector, new MySkinsPresenter(dataServiceProvider.get()));
    }
}
