/*
 * Fills the presenter field of an existing OpenRidingActivity with a VerifyPresenter taken from
 * the stored provider. The constructor and create only wrap that provider.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenRidingActivityMembersInjector implements MembersInjector<OpenRidingActivity> {
    private final Provider<VerifyPresenter>  presenterProvider;

    public OpenRidingActivityMembersInjector(Provider<VerifyPresenter>  presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OpenRidingActivity> create(Provider<VerifyPresenter>  presenterProvider) {

      return   new OpenRidingActivityMembersInjector(presenterProvider);

    }


    @Override
    public void injectMembers(OpenRidingActivity instance) {
        // A null target fails fast with NullPointerException before the provider is asked for
        // anything, so no presenter is created for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter  = presenterProvider.get();



    }
}
