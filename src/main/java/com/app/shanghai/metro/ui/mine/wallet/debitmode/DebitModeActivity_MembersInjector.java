/*
 * Fills DebitModeActivity's presenter field from a Provider as a Dagger MembersInjector; create
 * builds one injector for a given provider.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import dagger.MembersInjector;

import java.util.Objects;

public final class DebitModeActivity_MembersInjector implements MembersInjector<DebitModeActivity> {
    private final javax.inject.Provider<DebitModePresenter> presenterProvider;

    public DebitModeActivity_MembersInjector(javax.inject.Provider<DebitModePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DebitModeActivity> create(javax.inject.Provider<DebitModePresenter> presenterProvider) {
        return new DebitModeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DebitModeActivity instance) {
        // A null activity fails at once with NullPointerException, before the provider is asked;
        // each call asks presenterProvider for the value it assigns.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
