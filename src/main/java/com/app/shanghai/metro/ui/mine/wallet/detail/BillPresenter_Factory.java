/*
 * Dagger Factory that builds a BillPresenter on each get call. It takes a DataService from the
 * provider, passes it to the constructor, then lets the members injector fill any injected fields.
 * Every call yields a new presenter, and the factory keeps no instance.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class BillPresenter_Factory implements Factory<BillPresenter> {

    private final MembersInjector<BillPresenter> membersInjector;
    private final javax.inject.Provider<DataService> dataServiceProvider;


    public BillPresenter_Factory(MembersInjector<BillPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider)

    {

        this.membersInjector = membersInjector;

        this.dataServiceProvider = dataServiceProvider;
    }


    public static Factory<BillPresenter> create(MembersInjector<BillPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new BillPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public BillPresenter get() {
        BillPresenter presenter = new BillPresenter(dataServiceProvider.get());
        // Injection runs after construction, so injected fields are not yet set inside the
        // constructor.
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
    }

}
