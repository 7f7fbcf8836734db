package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import abc.wa.a;

/**
 * Injects the presenter into the fragment; each injection asks the provider again, so one
 * presenter is shared only if the provider scopes it.
 */
public final class BeiJingTicketFragment_MembersInjector implements a<BeiJingTicketFragment> {
  private final abc.za.a<BeiJingTicketPresenter> presenterProvider;

  public BeiJingTicketFragment_MembersInjector(
      abc.za.a<BeiJingTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static a<BeiJingTicketFragment> create(
      abc.za.a<BeiJingTicketPresenter> presenterProvider) {
    return new BeiJingTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BeiJingTicketFragment instance) {
    // Refuses a null fragment rather than failing later at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
