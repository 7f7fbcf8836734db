/*
 * Lets a Dagger component fill the presenter field of a HomeTicketActivity, which receives a
 * HomeTicketSwitchPresenter. The constructor and create only store the provider.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

public final class HomeTicketActivity_MembersInjector
    implements dagger.MembersInjector<HomeTicketActivity> {
  private final javax.inject.Provider<HomeTicketSwitchPresenter> presenterProvider;

  public HomeTicketActivity_MembersInjector(
      javax.inject.Provider<HomeTicketSwitchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<HomeTicketActivity> create(
      javax.inject.Provider<HomeTicketSwitchPresenter> presenterProvider) {
    return new HomeTicketActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeTicketActivity instance) {
    // A null target fails at once rather than when the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // that provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
