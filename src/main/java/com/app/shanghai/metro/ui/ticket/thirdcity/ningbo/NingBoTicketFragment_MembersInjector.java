/*
 * Sets NingBoTicketFragment's presenter field from a Dagger provider, calling get() again on every
 * injection. createPresenter dereferences that field, so injection has to happen first.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class NingBoTicketFragment_MembersInjector implements MembersInjector<NingBoTicketFragment> {
  private final Provider<NingboQrCodePresenter> presenterProvider;

  public NingBoTicketFragment_MembersInjector(Provider<NingboQrCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NingBoTicketFragment> create(
      Provider<NingboQrCodePresenter> presenterProvider) {
    return new NingBoTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NingBoTicketFragment instance) {
    // A null fragment throws right away with this message, before the provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
