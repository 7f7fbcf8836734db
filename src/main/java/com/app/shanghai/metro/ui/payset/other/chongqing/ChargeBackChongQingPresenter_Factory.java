/*
 * Builds a ChargeBackChongQingPresenter for Dagger from a DataService provider and a members
 * injector.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.data.DataService;

public final class ChargeBackChongQingPresenter_Factory implements dagger.internal.Factory<ChargeBackChongQingPresenter> {
    /**
     * Applied after construction, so any injected members of the presenter are set before get
     * returns.
     */
    private final dagger.MembersInjector<ChargeBackChongQingPresenter> membersInjector;
    private final javax.inject.Provider<DataService> dataServiceProvider;

    public ChargeBackChongQingPresenter_Factory(dagger.MembersInjector<ChargeBackChongQingPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    /**
     * Static counterpart of the constructor that hands both dependencies straight through.
     */
    public static dagger.internal.Factory<ChargeBackChongQingPresenter> create(dagger.MembersInjector<ChargeBackChongQingPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new ChargeBackChongQingPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public ChargeBackChongQingPresenter get() {
        // The constructor receives its DataService first. MembersInjectors.injectMembers is then called with the
        // injector and presenter.
        ChargeBackChongQingPresenter presenter = new ChargeBackChongQingPresenter(dataServiceProvider.get());
        dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
        // Every call returns a new presenter; this class keeps no instance between calls.
        return presenter;
    }
}
