/*
 * Sets the activity's presenter field from a provider, taking a fresh value from the provider on
 * each injectMembers call; create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DayTicketDetailActivity_MembersInjector implements
        MembersInjector<DayTicketDetailActivity> {
    private final Provider<DayTicketDetailPresenter> provider;

    public DayTicketDetailActivity_MembersInjector(Provider<DayTicketDetailPresenter> provider) {
        this.provider = provider;
    }

    public static MembersInjector<DayTicketDetailActivity> create(
            Provider<DayTicketDetailPresenter> provider) {
        return new DayTicketDetailActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(DayTicketDetailActivity instance) {
        // A null activity fails at once with NullPointerException instead of being skipped.
        if (null == instance) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = provider.get();
        }
    }
}
