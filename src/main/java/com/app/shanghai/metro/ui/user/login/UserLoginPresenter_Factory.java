/*
 * Dagger factory for UserLoginPresenter: each get() takes a fresh DataService from its provider,
 * constructs a new presenter and then applies the members injector, so constructor and field
 * injection both finish before the presenter is returned.
 */
package com.app.shanghai.metro.ui.user.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds UserLoginPresenter with a DataService from its provider, then runs member injection on
 * it.
 */
public final class UserLoginPresenter_Factory implements Factory<UserLoginPresenter> {

    private final MembersInjector<UserLoginPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public UserLoginPresenter_Factory(MembersInjector<UserLoginPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public UserLoginPresenter get() {
        UserLoginPresenter presenter = new UserLoginPresenter(dataServiceProvider.get());
        // Field injection runs after construction, so nothing the injector sets is available
        // inside the constructor.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<UserLoginPresenter> create(
            MembersInjector<UserLoginPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new UserLoginPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
