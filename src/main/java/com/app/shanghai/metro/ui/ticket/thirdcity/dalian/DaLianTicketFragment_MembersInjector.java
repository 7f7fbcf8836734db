/*
 * Fills the fragment's presenter field from a Provider. Each injectMembers call takes a value from
 * provider.get(), so whether instances are shared depends on that provider's scope.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.dalian;

import dagger.MembersInjector;

public final class DaLianTicketFragment_MembersInjector implements MembersInjector<DaLianTicketFragment> {
  private final javax.inject.Provider<DalianTicketPresenter> provider;

  public DaLianTicketFragment_MembersInjector(javax.inject.Provider<DalianTicketPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<DaLianTicketFragment> create(
      javax.inject.Provider<DalianTicketPresenter> provider) {
    return new DaLianTicketFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(DaLianTicketFragment instance) {
    // A null target is rejected before provider.get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
