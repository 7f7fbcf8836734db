package com.app.shanghai.metro.ui.ticket.hometicket;

/**
 * Sets the presenter field of a HomeTicketSwitchActivity from the provider; the provider is asked
 * anew on every injection.
 */
public final class HomeTicketSwitchActivity_MembersInjector implements abc.wa.a<HomeTicketSwitchActivity> {
  private final abc.za.a<HomeTicketSwitchPresenter> provider;

  public HomeTicketSwitchActivity_MembersInjector(abc.za.a<HomeTicketSwitchPresenter> provider) {
    this.provider = provider;
  }

  public static abc.wa.a<HomeTicketSwitchActivity> create(
      abc.za.a<HomeTicketSwitchPresenter> provider) {
    return new HomeTicketSwitchActivity_MembersInjector(provider);
  }

  @Override
  public void injectMembers(HomeTicketSwitchActivity instance) {
    // Injecting into null is rejected up front so the failure names the cause, not a later field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
