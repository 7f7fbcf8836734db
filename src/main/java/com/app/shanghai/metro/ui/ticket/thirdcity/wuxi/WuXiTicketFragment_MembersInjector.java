/*
 * Fills WuXiTicketFragment's presenter field from a Dagger Provider: create wraps a provider, and
 * injectMembers assigns the provider's result to the given fragment.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuxi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WuXiTicketFragment_MembersInjector implements MembersInjector<WuXiTicketFragment> {

    private final Provider<WuxiPresenter> provider;

    public WuXiTicketFragment_MembersInjector(Provider<WuxiPresenter> provider) {

        this.provider = provider;
    }

    public static MembersInjector<WuXiTicketFragment> create(Provider<WuxiPresenter> provider) {
        return new WuXiTicketFragment_MembersInjector(provider);
    }


    @Override
    public void injectMembers(WuXiTicketFragment instance) {
        // A null fragment fails here at once instead of at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = provider.get();

    }
}
