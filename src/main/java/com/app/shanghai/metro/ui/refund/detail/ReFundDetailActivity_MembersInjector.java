/*
 * Sets ReFundDetailActivity.presenter to a value from presenterProvider when the activity injects
 * itself; setPresenter calls attachView on that field, so injection has to come first.
 */
package com.app.shanghai.metro.ui.refund.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of ReFundDetailActivity from the provider when the screen injects itself in
 * initInjector.
 */
public final class ReFundDetailActivity_MembersInjector implements MembersInjector<ReFundDetailActivity> {
    private final Provider<ReFundDetailPresenter> presenterProvider;

    public ReFundDetailActivity_MembersInjector(Provider<ReFundDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ReFundDetailActivity> create(Provider<ReFundDetailPresenter> presenterProvider) {
        return new ReFundDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ReFundDetailActivity instance) {
        // A null activity fails at once with a clear message instead of a later
        // NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
