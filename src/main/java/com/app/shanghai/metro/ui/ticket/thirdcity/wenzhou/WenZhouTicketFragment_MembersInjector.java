/*
 * Sets a fragment's presenter field from a provider and fails fast on a null fragment; the
 * provider decides whether fragments share one presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

public final class WenZhouTicketFragment_MembersInjector implements dagger.MembersInjector<WenZhouTicketFragment> {
    private final javax.inject.Provider<WenZhouPresenter> presenterProvider;

    public WenZhouTicketFragment_MembersInjector(
            javax.inject.Provider<WenZhouPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<WenZhouTicketFragment> create(
            javax.inject.Provider<WenZhouPresenter> presenterProvider) {
        return new WenZhouTicketFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WenZhouTicketFragment instance) {
        // A null fragment fails here with a clear message rather than later at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so injecting the same fragment twice can replace its
        // presenter.
        instance.presenter = presenterProvider.get();
    }
}
