package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import com.app.shanghai.metro.data.DataService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DayTicketPresenter_Factory implements abc.xa.b<DayTicketPresenter> {
  private final abc.wa.a<DayTicketPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public DayTicketPresenter_Factory(abc.wa.a<DayTicketPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public DayTicketPresenter get() {
    // Construction comes first, then member injection on the new instance.
    return (DayTicketPresenter) abc.xa.c.a(membersInjector, new DayTicketPresenter(dataServiceProvider.get()));
  }

  public static abc.xa.b<DayTicketPresenter> create(
      abc.wa.a<DayTicketPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new DayTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
