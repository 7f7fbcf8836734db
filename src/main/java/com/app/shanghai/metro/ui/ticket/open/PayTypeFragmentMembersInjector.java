/*
 * Assigns a TicketOpenPresenter from the stored provider to the presenter field of an already
 * created PayTypeFragment. The constructor and create only keep that provider.
 */
package com.app.shanghai.metro.ui.ticket.open;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayTypeFragmentMembersInjector implements MembersInjector<PayTypeFragment> {
    private final Provider<TicketOpenPresenter> presenterProvider;

    public PayTypeFragmentMembersInjector(Provider<TicketOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PayTypeFragment> create(Provider<TicketOpenPresenter> presenterProvider) {

        return new PayTypeFragmentMembersInjector(presenterProvider);

    }


    @Override
    public void injectMembers(PayTypeFragment instance) {
        // A null fragment throws before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Each call asks the provider again, so whether fragments share one presenter depends on
        // how that provider is scoped.
        instance.presenter = presenterProvider.get();


    }
}
