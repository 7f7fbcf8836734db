package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import abc.wa.a;

import java.util.Objects;

/**
 * Fills the activity's presenter field from the provider; each injection takes whatever instance
 * the provider supplies.
 */
public final class DebitModeActivity_MembersInjector implements a<DebitModeActivity> {
    private final abc.za.a<DebitModePresenter> presenterProvider;

    public DebitModeActivity_MembersInjector(abc.za.a<DebitModePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static a<DebitModeActivity> create(abc.za.a<DebitModePresenter> presenterProvider) {
        return new DebitModeActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DebitModeActivity instance) {
        // A null activity fails at once with a message rather than a bare NullPointerException.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
