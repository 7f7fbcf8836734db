/*
 * Supplies a HomeTicketSwitchActivity with its presenter: create wraps a provider, and
 * injectMembers, called on an activity that already exists, rejects a null target and then assigns
 * the provider's current value to the activity's presenter field.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

public final class HomeTicketSwitchActivity_MembersInjector implements dagger.MembersInjector<HomeTicketSwitchActivity> {
  private final javax.inject.Provider<HomeTicketSwitchPresenter> provider;

  public HomeTicketSwitchActivity_MembersInjector(javax.inject.Provider<HomeTicketSwitchPresenter> provider) {
    this.provider = provider;
  }

  public static dagger.MembersInjector<HomeTicketSwitchActivity> create(
      javax.inject.Provider<HomeTicketSwitchPresenter> provider) {
    return new HomeTicketSwitchActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(HomeTicketSwitchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
