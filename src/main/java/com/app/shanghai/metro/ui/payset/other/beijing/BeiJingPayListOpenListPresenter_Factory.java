/*
 * Dagger factory for the presenter. get builds it with a DataService taken from the provider and
 * then runs the members injector on it before returning. create is the static way to obtain the
 * factory.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class BeiJingPayListOpenListPresenter_Factory implements Factory<BeiJingPayListOpenListPresenter> {
    private final Provider<DataService> dataServiceProvider;
    private final MembersInjector<BeiJingPayListOpenListPresenter> membersInjector;

    public BeiJingPayListOpenListPresenter_Factory(MembersInjector<BeiJingPayListOpenListPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<BeiJingPayListOpenListPresenter> create(MembersInjector<BeiJingPayListOpenListPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new BeiJingPayListOpenListPresenter_Factory(membersInjector, dataServiceProvider);
    }

    
    @Override
    public BeiJingPayListOpenListPresenter get() {
        // The service goes in through the constructor and member injection runs afterwards;
        // because of the new call, each get returns a separate presenter object.
        BeiJingPayListOpenListPresenter presenter = new BeiJingPayListOpenListPresenter(dataServiceProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

}
