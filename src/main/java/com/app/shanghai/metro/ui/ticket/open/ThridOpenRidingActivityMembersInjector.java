/*
 * Fills the presenter field of an existing ThridOpenRidingActivity with a TicketPresenter from the
 * stored provider. The constructor and create only keep that provider.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThridOpenRidingActivityMembersInjector implements MembersInjector<ThridOpenRidingActivity> {

    private final Provider<TicketPresenter> presenterProvider;

    public ThridOpenRidingActivityMembersInjector(Provider<TicketPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ThridOpenRidingActivity> create(Provider<TicketPresenter> presenterProvider) {

        return new ThridOpenRidingActivityMembersInjector(presenterProvider);

    }

    @Override
    public void injectMembers(ThridOpenRidingActivity instance) {
        // A null activity throws before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The activity's setPresenter relies on this assignment having run.
        instance.presenter = presenterProvider.get();


    }
}
