/*
 * Dagger members injector that fills a ticket fragment's presenter field from a provider; create
 * wraps the provider, and injectMembers must be given a non-null fragment.
 */
package com.app.shanghai.metro.ui.ticket;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TicketFragmentNew_MembersInjector implements MembersInjector<TicketFragmentNew> {
  private final Provider<TicketPresenter> provider;

  public TicketFragmentNew_MembersInjector(Provider<TicketPresenter> ticketPresenterProvider) {
    this.provider = ticketPresenterProvider;
  }

  public static MembersInjector<TicketFragmentNew> create(
      Provider<TicketPresenter> ticketPresenterProvider) {
    return new TicketFragmentNew_MembersInjector(ticketPresenterProvider);
  }

  @Override
  public void injectMembers(TicketFragmentNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a fresh provider.get() call, so the provider's scoping decides whether
    // fragments share one presenter.
    instance.ticketPresenter = provider.get();
  }
}
