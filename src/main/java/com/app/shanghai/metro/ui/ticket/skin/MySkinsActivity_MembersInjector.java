/*
 * Fills MySkinsActivity's presenter field from a Dagger provider; create and the constructor both
 * just wrap the provider, and injectMembers must run before the activity touches presenter. A null
 * activity is rejected with a NullPointerException instead of being skipped.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MySkinsActivity.presenter from the provider.
 */
public final class MySkinsActivity_MembersInjector implements MembersInjector<MySkinsActivity> {
    private final Provider<MySkinsPresenter> presenterProvider;

    public MySkinsActivity_MembersInjector(Provider<MySkinsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MySkinsActivity> create(Provider<MySkinsPresenter> presenterProvider) {
        return new MySkinsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MySkinsActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new value is taken from the provider on each injection; whether that is a fresh
        // presenter depends on the provider.
        instance.presenter = presenterProvider.get();
    }
}
