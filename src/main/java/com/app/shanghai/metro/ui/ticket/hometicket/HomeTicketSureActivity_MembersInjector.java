/*
 * Lets a Dagger component fill the presenter field of a HomeTicketSureActivity with a
 * HomeTicketSurePresenter taken from a supplied provider. The constructor and create only store
 * that provider.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

public final class HomeTicketSureActivity_MembersInjector
    implements dagger.MembersInjector<HomeTicketSureActivity> {
  private final javax.inject.Provider<HomeTicketSurePresenter> presenterProvider;

  public HomeTicketSureActivity_MembersInjector(
      javax.inject.Provider<HomeTicketSurePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<HomeTicketSureActivity> create(
      javax.inject.Provider<HomeTicketSurePresenter> presenterProvider) {
    return new HomeTicketSureActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeTicketSureActivity instance) {
    // A null target is refused before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for an instance on each injection.
    instance.presenter = presenterProvider.get();
  }
}
