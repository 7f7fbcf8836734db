/*
 * Dagger factory for BindPhonePresenter: get builds a new presenter on every call from the
 * DataService the provider returns, then runs the members injector on it before returning it.
 * create is the static way to build the factory from its two dependencies.
 */
package com.app.shanghai.metro.ui.user.bind;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds BindPhonePresenter with a DataService from its provider, then runs member injection on
 * it.
 */
public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {

    private final MembersInjector<BindPhonePresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public BindPhonePresenter_Factory(MembersInjector<BindPhonePresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public BindPhonePresenter get() {
        // The provider is asked on every call, so whether presenters share a DataService is up to
        // that provider.
        BindPhonePresenter presenter = new BindPhonePresenter(dataServiceProvider.get());
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<BindPhonePresenter> create(
            MembersInjector<BindPhonePresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new BindPhonePresenter_Factory(membersInjector, dataServiceProvider);
    }
}
