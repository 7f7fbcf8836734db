/*
 * Builds DebitModePresenter instances. get takes a DataService from its provider, passes it to the
 * package-private constructor and then runs the members injector on the new presenter, so each
 * call returns a new presenter. create wraps both dependencies into a factory.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class DebitModePresenter_Factory implements Factory<DebitModePresenter> {
    private final MembersInjector<DebitModePresenter> membersInjector;

    private final javax.inject.Provider<DataService> dataServiceProvider;

    public DebitModePresenter_Factory(
            MembersInjector<DebitModePresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public DebitModePresenter get() {
        DebitModePresenter presenter = new DebitModePresenter(dataServiceProvider.get());
        // Member injection runs after construction, so injected members are not yet set while the
        // constructor runs.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<DebitModePresenter> create(
            MembersInjector<DebitModePresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
        return new DebitModePresenter_Factory(membersInjector, dataServiceProvider);
    }
}
