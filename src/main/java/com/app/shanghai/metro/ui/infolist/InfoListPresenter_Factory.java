package com.app.shanghai.metro.ui.infolist;

import abc.wa.a;
import abc.xa.b;

import com.app.shanghai.metro.data.DataService;

/**
 * Each get call creates a new presenter, and scoping is left to whatever wraps this factory.
 */
public final class InfoListPresenter_Factory implements b<InfoListPresenter> {
  private final a<InfoListPresenter> membersInjector;

  private final abc.za.a<DataService> dataServiceProvider;

  public InfoListPresenter_Factory(
      a<InfoListPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public InfoListPresenter get() {
    // The presenter is built with its DataService first, then members are injected, so injected
    // fields are unset inside the constructor.
    InfoListPresenter presenter = new InfoListPresenter(dataServiceProvider.get());
    abc.xa.c.a(membersInjector, presenter);
    return presenter;
  }

  public static b<InfoListPresenter> create(
      a<InfoListPresenter> membersInjector,
      abc.za.a<DataService> dataServiceProvider) {
    return new InfoListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
