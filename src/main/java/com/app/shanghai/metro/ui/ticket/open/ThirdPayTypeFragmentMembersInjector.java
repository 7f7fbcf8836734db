/*
 * Assigns a TicketOpenPresenter from the stored provider to the presenter field of an existing
 * ThirdPayTypeFragment. The constructor and create only keep that provider.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdPayTypeFragmentMembersInjector implements MembersInjector<ThirdPayTypeFragment> {

    private final Provider<TicketOpenPresenter> presenterProvider;

    public ThirdPayTypeFragmentMembersInjector(Provider<TicketOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ThirdPayTypeFragment> create(Provider<TicketOpenPresenter> presenterProvider) {

        return new ThirdPayTypeFragmentMembersInjector(presenterProvider);

    }

    @Override
    public void injectMembers(ThirdPayTypeFragment instance) {
        // A null fragment throws NullPointerException before any presenter is obtained.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so instance sharing follows the provider's
        // scoping.
        instance.presenter = presenterProvider.get();
    }
}
