/*
 * Dagger members injector for PaySetActivity: it holds the presenter provider and sets the field
 * on each activity handed to it.
 */
package com.app.shanghai.metro.ui.payset;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PaySetActivity's presenter field from the provider when the activity injects itself in
 * initInjector.
 */
public final class PaySetActivity_MembersInjector implements MembersInjector<PaySetActivity> {
    private final Provider<PaySetPresenter> presenterProvider;

    public PaySetActivity_MembersInjector(Provider<PaySetPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaySetActivity> create(Provider<PaySetPresenter> presenterProvider) {
        return new PaySetActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PaySetActivity instance) {
        // A null activity fails at once with a clear message instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One get per call, so the activity receives whatever instance the provider gives out.
        instance.presenter = presenterProvider.get();
    }
}
