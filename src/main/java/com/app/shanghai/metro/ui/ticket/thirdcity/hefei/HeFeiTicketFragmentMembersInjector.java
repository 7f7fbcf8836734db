/*
 * Injects a presenter into a HeFeiTicketFragment. The static create returns an injector that holds
 * one presenter provider. Each injectMembers call rejects a null fragment with a
 * NullPointerException, then assigns a freshly provided presenter to the fragment's presenter
 * field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.hefei;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class HeFeiTicketFragmentMembersInjector implements MembersInjector<HeFeiTicketFragment> {
    private final Provider<HeFeiTicketPresenter> presenterProvider;

    public HeFeiTicketFragmentMembersInjector(Provider<HeFeiTicketPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HeFeiTicketFragment> create(Provider<HeFeiTicketPresenter> presenterProvider) {
        return new HeFeiTicketFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HeFeiTicketFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Every call asks the provider again, so injecting the same fragment twice can replace its
        // presenter.
        instance.presenter = presenterProvider.get();
    }
}
