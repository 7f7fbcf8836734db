/*
 * Sets ReFundActivity.presenter to a value from presenterProvider when the activity injects
 * itself; the field must be filled before setPresenter runs, since that method calls attachView on
 * it.
 */
package com.app.shanghai.metro.ui.refund;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of ReFundActivity from the provider when the screen injects itself in
 * initInjector.
 */
public final class ReFundActivity_MembersInjector implements MembersInjector<ReFundActivity> {
    private final Provider<ReFundPresenter> presenterProvider;

    public ReFundActivity_MembersInjector(Provider<ReFundPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReFundActivity> create(Provider<ReFundPresenter> presenterProvider) {
        return new ReFundActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReFundActivity instance) {
        // A null activity fails at once with a clear message instead of a later
        // NullPointerException on the field.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
