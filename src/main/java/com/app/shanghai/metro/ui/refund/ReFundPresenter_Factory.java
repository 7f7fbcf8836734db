/*
 * Supplies ReFundPresenter to the dependency graph: get() constructs a new presenter with a
 * DataService from the provider, runs the members injector over it and returns that same instance.
 */
package com.app.shanghai.metro.ui.refund;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds ReFundPresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class ReFundPresenter_Factory implements Factory<ReFundPresenter> {

    private final MembersInjector<ReFundPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public ReFundPresenter_Factory(MembersInjector<ReFundPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<ReFundPresenter> create(MembersInjector<ReFundPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new ReFundPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public ReFundPresenter get() {
        // injectMembers returns the instance it was given, which lets construction and injection
        // happen in one expression.
        return MembersInjectors.injectMembers(membersInjector, new ReFundPresenter(dataServiceProvider.get()));
    }
}
