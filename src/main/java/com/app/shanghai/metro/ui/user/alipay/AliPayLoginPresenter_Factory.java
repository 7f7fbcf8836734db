/*
 * Dagger factory for AliPayLoginPresenter: every get builds a new presenter with the DataService
 * the provider returns, then passes it through the members injector, so any injected fields are
 * set before the presenter is handed out. create is the static entry that builds the factory from
 * its two dependencies.
 */
package com.app.shanghai.metro.ui.user.alipay;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds AliPayLoginPresenter with a DataService from its provider, then runs member injection on
 * it.
 */
public final class AliPayLoginPresenter_Factory implements Factory<AliPayLoginPresenter> {

    private final MembersInjector<AliPayLoginPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public AliPayLoginPresenter_Factory(MembersInjector<AliPayLoginPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public AliPayLoginPresenter get() {
        AliPayLoginPresenter presenter = new AliPayLoginPresenter(dataServiceProvider.get());
        // Runs after the constructor, since member injection needs the finished object.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<AliPayLoginPresenter> create(
            MembersInjector<AliPayLoginPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new AliPayLoginPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
