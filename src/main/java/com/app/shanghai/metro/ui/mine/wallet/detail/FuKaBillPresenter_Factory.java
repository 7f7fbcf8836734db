/*
 * Dagger Factory that builds a FuKaBillPresenter on each get call. It takes a DataService from the
 * provider, passes it to the constructor, then runs the members injector on the new instance.
 * Every call returns a fresh presenter, so separate screens never share row lists.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class FuKaBillPresenter_Factory implements Factory<FuKaBillPresenter> {

    private final MembersInjector<FuKaBillPresenter> membersInjector;
    private final javax.inject.Provider<DataService> dataServiceProvider;


    public FuKaBillPresenter_Factory(MembersInjector<FuKaBillPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider)

    {

        this.membersInjector = membersInjector;

        this.dataServiceProvider = dataServiceProvider;
    }


    public static Factory<FuKaBillPresenter> create(MembersInjector<FuKaBillPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new FuKaBillPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public FuKaBillPresenter get() {
        FuKaBillPresenter presenter = new FuKaBillPresenter(dataServiceProvider.get());
        // Runs after construction, so fields filled by injection are not available inside the
        // constructor.
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
    }

}
