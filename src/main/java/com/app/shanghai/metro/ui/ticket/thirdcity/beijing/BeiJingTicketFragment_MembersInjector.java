/*
 * Dagger members injector for BeiJingTicketFragment: injectMembers fills the fragment's presenter
 * field with whatever the supplied provider returns.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import dagger.MembersInjector;

public final class BeiJingTicketFragment_MembersInjector implements MembersInjector<BeiJingTicketFragment> {
  private final javax.inject.Provider<BeiJingTicketPresenter> presenterProvider;

  public BeiJingTicketFragment_MembersInjector(
      javax.inject.Provider<BeiJingTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BeiJingTicketFragment> create(
      javax.inject.Provider<BeiJingTicketPresenter> presenterProvider) {
    return new BeiJingTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BeiJingTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field injection writes straight to presenter, so that field on the fragment cannot be
    // private.
    instance.presenter = presenterProvider.get();
  }
}
