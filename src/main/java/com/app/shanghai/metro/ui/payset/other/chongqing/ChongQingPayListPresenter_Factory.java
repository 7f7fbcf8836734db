/*
 * Supplies ChongQingPayListPresenter instances. Each get builds one with the DataService from its
 * provider, then lets the members injector fill any injected members before returning it.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.data.DataService;

public final class ChongQingPayListPresenter_Factory implements dagger.internal.Factory<ChongQingPayListPresenter> {
    private final dagger.MembersInjector<ChongQingPayListPresenter> membersInjector;
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public ChongQingPayListPresenter_Factory(dagger.MembersInjector<ChongQingPayListPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    /**
     * Static counterpart of the constructor that only passes both dependencies through.
     */
    public static dagger.internal.Factory<ChongQingPayListPresenter> create(dagger.MembersInjector<ChongQingPayListPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new ChongQingPayListPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public ChongQingPayListPresenter get() {
        // Every call returns a new presenter; this class keeps no instance between calls.
        ChongQingPayListPresenter presenter = new ChongQingPayListPresenter(dataServiceProvider.get());
        dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }
}
