/*
 * Dagger factory for PaySetPresenter: it builds the presenter from the provided DataService, then
 * runs member injection on the new object.
 */
package com.app.shanghai.metro.ui.payset;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class PaySetPresenter_Factory implements Factory<PaySetPresenter> {
    private final MembersInjector<PaySetPresenter> membersInjector;

    private final Provider<DataService> dataServiceProvider;

    public PaySetPresenter_Factory(
            MembersInjector<PaySetPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public PaySetPresenter get() {
        // Each get call constructs a new presenter, so instances are never shared through this
        // factory; member injection runs after the constructor.
        return MembersInjectors.injectMembers(
                membersInjector, new PaySetPresenter(dataServiceProvider.get()));
    }

    /**
     * Static entry that wires the two providers into a factory.
     */
    public static Factory<PaySetPresenter> create(
            MembersInjector<PaySetPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new PaySetPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
