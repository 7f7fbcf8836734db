/*
 * Dagger members injector for SuZhouTicketFragment. create wraps a presenter provider, and
 * injectMembers writes provider.get() into the fragment's presenter field. The field is therefore
 * set only when injection runs on that instance, not when the fragment is built.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fragment's presenter field from the provider.
 */
public final class SuZhouTicketFragment_MembersInjector implements MembersInjector<SuZhouTicketFragment> {

    /**
     * Source of the presenter; whether get() hands back a shared or a new object depends on the
     * provider's scope.
     */
    private final Provider<SuzhouTicketPresenter> provider;

    public SuZhouTicketFragment_MembersInjector(Provider<SuzhouTicketPresenter> provider) {

        this.provider = provider;
    }

    public static MembersInjector<SuZhouTicketFragment> create(Provider<SuzhouTicketPresenter> provider) {
        return new SuZhouTicketFragment_MembersInjector(provider);
    }


    @Override
    public void injectMembers(SuZhouTicketFragment instance) {
        // A null instance throws right away rather than failing later on.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new value is taken from the provider on each injection.
        instance.presenter = provider.get();

    }
}
