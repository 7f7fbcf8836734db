package com.app.shanghai.metro.ui.ticket.hometicket;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds HomeTicketSurePresenter with a DataService and then runs member injection on it.
 */
public final class HomeTicketSurePresenter_Factory implements abc.xa.b<HomeTicketSurePresenter> {
  private final abc.wa.a<HomeTicketSurePresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public HomeTicketSurePresenter_Factory(
      abc.wa.a<HomeTicketSurePresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public HomeTicketSurePresenter get() {
    HomeTicketSurePresenter presenter = new HomeTicketSurePresenter(dataServiceProvider.get());
    // Injection runs after construction, so injected fields are not set yet inside the
    // constructor.
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }

  public static abc.xa.b<HomeTicketSurePresenter> create(
      abc.wa.a<HomeTicketSurePresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new HomeTicketSurePresenter_Factory(membersInjector, dataServiceProvider);
  }
}
