/*
 * Dagger members injector that fills the fragment's presenter field after the fragment already
 * exists, taking a presenter from the supplied provider on each injection.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuhan;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WuHanTicketFragment_MembersInjector implements MembersInjector<WuHanTicketFragment> {
  private final Provider<WuHanTicketPresenter> presenterProvider;

  public WuHanTicketFragment_MembersInjector(Provider<WuHanTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WuHanTicketFragment> create(Provider<WuHanTicketPresenter> presenterProvider) {
    return new WuHanTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuHanTicketFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
