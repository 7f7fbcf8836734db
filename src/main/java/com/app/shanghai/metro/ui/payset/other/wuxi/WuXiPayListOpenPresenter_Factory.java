/*
 * Builds WuXiPayListOpenPresenter instances for dependency injection. Each get call constructs a
 * new presenter with a DataService from the provider and then runs the members injector on it.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class WuXiPayListOpenPresenter_Factory implements Factory<WuXiPayListOpenPresenter> {
    private final MembersInjector<WuXiPayListOpenPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public WuXiPayListOpenPresenter_Factory(MembersInjector<WuXiPayListOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<WuXiPayListOpenPresenter> create(MembersInjector<WuXiPayListOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
        return new WuXiPayListOpenPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public WuXiPayListOpenPresenter get() {
        MembersInjector<WuXiPayListOpenPresenter> localMembersInjector = membersInjector;
        // The constructor needs DataService first, so the members injector can run only once the
        // object exists.
        WuXiPayListOpenPresenter instance = new WuXiPayListOpenPresenter(dataServiceProvider.get());
        MembersInjectors.injectMembers(localMembersInjector, instance);
        return instance;
    }
}
