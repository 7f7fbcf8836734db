/*
 * Injects the fragment's presenter field from a provider, for a fragment that the Android
 * framework creates rather than Dagger. Each injectMembers call asks the provider once.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class GuangZhouTicketFragment_MembersInjector implements MembersInjector<GuangZhouTicketFragment> {
  private final Provider<GuangZhouTicketPresenter> presenterProvider;

  public GuangZhouTicketFragment_MembersInjector(Provider<GuangZhouTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuangZhouTicketFragment> create(Provider<GuangZhouTicketPresenter> presenterProvider) {
    return new GuangZhouTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuangZhouTicketFragment instance) {
    // A null fragment fails here with a NullPointerException carrying this message, before the
    // provider is consulted.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
