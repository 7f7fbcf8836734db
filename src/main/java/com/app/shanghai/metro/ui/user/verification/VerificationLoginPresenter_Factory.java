/*
 * Each get returns a new presenter, so any sharing of presenters has to come from the provider
 * that wraps this factory; create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.user.verification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds VerificationLoginPresenter with a DataService from its provider, then runs member injection on
 * it.
 */
public final class VerificationLoginPresenter_Factory implements Factory<VerificationLoginPresenter> {

    private final MembersInjector<VerificationLoginPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public VerificationLoginPresenter_Factory(MembersInjector<VerificationLoginPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public VerificationLoginPresenter get() {
        // dataServiceProvider is asked once per presenter built.
        VerificationLoginPresenter presenter = new VerificationLoginPresenter(dataServiceProvider.get());
        // Member injection runs after the constructor has finished, so injected members are not
        // yet set while the constructor runs.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<VerificationLoginPresenter> create(
            MembersInjector<VerificationLoginPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new VerificationLoginPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
