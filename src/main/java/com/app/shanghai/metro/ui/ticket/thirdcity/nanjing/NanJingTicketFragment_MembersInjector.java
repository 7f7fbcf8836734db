/*
 * Dagger members injector for NanJingTicketFragment: it fills the fragment's presenter field from
 * the supplied provider each time injectMembers runs. It has to run on a fragment that already
 * exists, because it sets a field and does not construct anything.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import dagger.MembersInjector;

import java.util.Objects;

public final class NanJingTicketFragment_MembersInjector implements MembersInjector<NanJingTicketFragment> {
    private final javax.inject.Provider<NanJingTicketPresenter> presenterProvider;

    public NanJingTicketFragment_MembersInjector(javax.inject.Provider<NanJingTicketPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NanJingTicketFragment> create(javax.inject.Provider<NanJingTicketPresenter> presenterProvider) {
        return new com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NanJingTicketFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each call takes a value from the provider, so whether fragments share one presenter
        // depends on how that provider is scoped.
        instance.presenter = this.presenterProvider.get();
    }
}
