/*
 * Dagger member injector that fills the fragment's package-visible presenter field from a
 * provider. create wraps the provider, and injectMembers rejects a null instance with
 * NullPointerException before assigning.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LanZhouTicketFragment_MembersInjector implements MembersInjector<LanZhouTicketFragment> {
  private final Provider<LanZhouQrPresenter> presenterProvider;

  public LanZhouTicketFragment_MembersInjector(Provider<LanZhouQrPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanZhouTicketFragment> create(Provider<LanZhouQrPresenter> presenterProvider) {
    return new LanZhouTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanZhouTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether fragments share one presenter instance.
    instance.presenter = presenterProvider.get();
  }
}
