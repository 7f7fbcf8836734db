/*
 * Fills a fragment's presenter field from a provider: create wraps the provider, and injectMembers
 * rejects a null fragment with a NullPointerException before it assigns anything.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AliPayInsdeTicketFragment_MembersInjector implements MembersInjector<AliPayInsdeTicketFragment> {
  private final Provider<AliPayInsdeTicketPresenter> presenterProvider;

  public AliPayInsdeTicketFragment_MembersInjector(
      Provider<AliPayInsdeTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AliPayInsdeTicketFragment> create(
      Provider<AliPayInsdeTicketPresenter> presenterProvider) {
    return new AliPayInsdeTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AliPayInsdeTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether a second call reuses the presenter or
    // replaces it depends on that provider.
    instance.presenter = presenterProvider.get();
  }
}
