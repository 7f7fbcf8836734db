/*
 * Gives ChangZhouTicketFragment its presenter: injectMembers takes a new value from the Provider
 * passed to the constructor or to create and writes it into the fragment's presenter field,
 * throwing NullPointerException for a null fragment.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.changzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChangZhouTicketFragment_MembersInjector implements MembersInjector<ChangZhouTicketFragment> {
  private final Provider<ChangzhouQrCodePresenter> presenterProvider;

  public ChangZhouTicketFragment_MembersInjector(
      Provider<ChangzhouQrCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangZhouTicketFragment> create(
      Provider<ChangzhouQrCodePresenter> presenterProvider) {
    return new ChangZhouTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangZhouTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This must run before createPresenter, which calls attachView on this field.
    instance.presenter = presenterProvider.get();
  }
}
