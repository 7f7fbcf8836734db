/*
 * Dagger members injector for the ticket fragment: it holds a presenter provider and, on each
 * injectMembers call, writes a presenter obtained from it into the fragment's presenter field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HuHeHaoTeTicketFragment_MembersInjector implements MembersInjector<HuHeHaoTeTicketFragment> {
    private final Provider<HuHeHaoTeTicketPresenter> presenterProvider;

    public HuHeHaoTeTicketFragment_MembersInjector(Provider<HuHeHaoTeTicketPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HuHeHaoTeTicketFragment> create(Provider<HuHeHaoTeTicketPresenter> presenterProvider) {
        return new HuHeHaoTeTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HuHeHaoTeTicketFragment instance) {
        // A null fragment is rejected with an exception here instead of failing later on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
