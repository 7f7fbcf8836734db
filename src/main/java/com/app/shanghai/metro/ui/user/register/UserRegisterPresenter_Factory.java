/*
 * Dagger factory for UserRegisterPresenter: each get() takes a fresh DataService from its
 * provider, builds a new presenter with it and then applies the members injector, so both kinds of
 * injection are done before the presenter is handed out.
 */
package com.app.shanghai.metro.ui.user.register;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds UserRegisterPresenter with a DataService from its provider, then runs member injection on
 * it.
 */
public final class UserRegisterPresenter_Factory implements Factory<UserRegisterPresenter> {

    private final MembersInjector<UserRegisterPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public UserRegisterPresenter_Factory(MembersInjector<UserRegisterPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public UserRegisterPresenter get() {
        UserRegisterPresenter presenter = new UserRegisterPresenter(dataServiceProvider.get());
        // Field injection runs after construction, so nothing it sets is available to the
        // constructor.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<UserRegisterPresenter> create(
            MembersInjector<UserRegisterPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new UserRegisterPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
