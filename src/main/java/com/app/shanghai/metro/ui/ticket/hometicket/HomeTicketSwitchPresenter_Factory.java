package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds HomeTicketSwitchPresenter with a DataService and then runs member injection on it.
 */
public final class HomeTicketSwitchPresenter_Factory implements abc.xa.b<HomeTicketSwitchPresenter> {
  private final abc.wa.a<HomeTicketSwitchPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public HomeTicketSwitchPresenter_Factory(
      abc.wa.a<HomeTicketSwitchPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HomeTicketSwitchPresenter get() {
    HomeTicketSwitchPresenter presenter = new HomeTicketSwitchPresenter(dataServiceProvider.get());
    // Members are injected after construction, so injected fields are not yet set while the
    // constructor runs.
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<HomeTicketSwitchPresenter> create(
      abc.wa.a<HomeTicketSwitchPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new HomeTicketSwitchPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
