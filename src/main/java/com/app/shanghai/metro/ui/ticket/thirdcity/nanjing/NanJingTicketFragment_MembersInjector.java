package com.app.shanghai.metro.ui.ticket.thirdcity.nanjing;

import abc.wa.a;

import java.util.Objects;

/**
 * Injects the presenter into a fragment after construction.
 */
public final class NanJingTicketFragment_MembersInjector implements a<NanJingTicketFragment> {
    private final abc.za.a<NanJingTicketPresenter> presenterProvider;

    public NanJingTicketFragment_MembersInjector(abc.za.a<NanJingTicketPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static a<NanJingTicketFragment> create(abc.za.a<NanJingTicketPresenter> presenterProvider) {
        return new com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NanJingTicketFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each injection asks the provider again, so whether fragments share a presenter depends
        // on the provider's scope.
        instance.presenter = this.presenterProvider.get();
    }
}
