/*
 * Supplies ReFundDetailPresenter to the dependency graph: get() constructs a new presenter with a
 * DataService from the provider, runs the members injector over it and returns that same instance.
 */
package com.app.shanghai.metro.ui.refund.detail;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds ReFundDetailPresenter with a DataService from its provider, then passes it through the members
 * injector.
 */
public final class ReFundDetailPresenter_Factory implements Factory<ReFundDetailPresenter> {

    private final MembersInjector<ReFundDetailPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public ReFundDetailPresenter_Factory(MembersInjector<ReFundDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<ReFundDetailPresenter> create(MembersInjector<ReFundDetailPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new ReFundDetailPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public ReFundDetailPresenter get() {
        // injectMembers returns the instance it was given, so construction and injection fit in
        // one expression.
        return MembersInjectors.injectMembers(membersInjector, new ReFundDetailPresenter(dataServiceProvider.get()));
    }
}
