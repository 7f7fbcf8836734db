package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import abc.wa.a;
import abc.xa.b;
import abc.xa.c;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the presenter with its DataService, then runs member injection on it before handing it
 * out.
 */
public final class BeiJingTicketPresenter_Factory implements b<BeiJingTicketPresenter> {
  private final a<BeiJingTicketPresenter> membersInjectorProvider;

  private final abc.za.a<DataService> dataServiceProvider;

  public BeiJingTicketPresenter_Factory(
      a<BeiJingTicketPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjectorProvider = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public BeiJingTicketPresenter get() {
    BeiJingTicketPresenter presenter = new BeiJingTicketPresenter(dataServiceProvider.get());
    // Member injection runs after construction, so fields it fills are not yet set inside the
    // constructor.
    c.a(membersInjectorProvider, presenter);
    return presenter;
  }

  public static b<BeiJingTicketPresenter> create(
      a<BeiJingTicketPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new BeiJingTicketPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
