/*
 * Supplies BusTimeActivity's presenter field from a Dagger provider. injectMembers rejects a null
 * activity with a NullPointerException. Each call asks the provider afresh, so the provider's
 * scoping decides whether the same presenter comes back.
 */
package com.app.shanghai.metro.ui.bustime;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class BusTimeActivity_MembersInjector implements MembersInjector<BusTimeActivity> {
    private final Provider<BusTimePresenter> presenterProvider;

    public BusTimeActivity_MembersInjector(Provider<BusTimePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BusTimeActivity> create(Provider<BusTimePresenter> presenterProvider) {
        return new BusTimeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BusTimeActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
